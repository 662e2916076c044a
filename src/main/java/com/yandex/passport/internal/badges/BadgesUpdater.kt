/*
 * Refreshes stored badge data for a given Environment on the io dispatcher handed to UseCase2.
 * When storage validation passes, it stops; otherwise it fetches the specification and saves its
 * name. Every failure, whether thrown or returned in the request's Result, goes to badgesReporter
 * and ends the run without saving.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.data.network.GetBadgesSpecificationRequest
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.BadgesReporter
import javax.inject.Inject

internal class BadgesUpdater @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val badgesStorage: BadgesStorage,
    private val request: GetBadgesSpecificationRequest,
    private val badgesReporter: BadgesReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase2<Environment, Unit>(coroutineDispatchers.io) {

    protected override suspend fun run(params: Environment) {
        try {
            // A true result means the stored data needs no refresh, so no request is made.
            if (badgesStorage.validate()) return
        } catch (e: Exception) {
            badgesReporter.reportBadgesUpdateError(e)
            return
        }
        try {
            val result = request.execute(GetBadgesSpecificationRequest.Params(environmentDataMapper.map(params)))
            val exception = result.exceptionOrNull()
            if (exception != null) {
                badgesReporter.reportBadgesUpdateError(exception)
                return
            }
            badgesStorage.save(result.getOrThrow().name)
            // The reset event is reported only after the save returns.
            badgesReporter.reportBadgesReset()
        } catch (e: Exception) {
            badgesReporter.reportBadgesUpdateError(e)
        }
    }
}
