/*
 * Fetches a track for the request's trackId and csrfToken through GetTrackFromMagicRequest, with
 * PollingStorage limiting how often this can run. fetchTrack first checks the stored attempt
 * limits. It then builds the request params from the mapped environment, performs the request,
 * records the attempt and reports the outcome. Every failure, including the two limit failures,
 * passes through PerformerErrorMapper because recoverCatching wraps the whole block.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportPollingExceptionType
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.account.implToEnvironment
import com.yandex.passport.api.exception.PollingException
import com.yandex.passport.internal.link_auth.PollingStorage
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.TrackReporter
import javax.inject.Inject

internal class MagicTrackPerformer @Inject constructor(
    private val getTrackFromMagicRequest: GetTrackFromMagicRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val pollingStorage: PollingStorage,
    private val reporter: TrackReporter,
    private val environmentDataMapper: EnvironmentDataMapper
) : Performer {

    override fun perform(plainRequest: PassportMethod): Result<*> {
        val request = plainRequest as PassportMethod.GetTrackFromMagicMethod
        return fetchTrack(request)
    }

    fun fetchTrack(method: PassportMethod.GetTrackFromMagicMethod): Result<*> {
        return runSuspendCatchingResult {
            val environment = method.environment.implToEnvironment()
            // Polling is refused once either the one-time or the daily limit is exhausted
            if (!pollingStorage.hasOneTimeAttempts()) return@runSuspendCatchingResult Result.failure(PollingException(PassportPollingExceptionType.ONE_TIME_LIMIT))
            if (!pollingStorage.hasDailyAttempts()) return@runSuspendCatchingResult Result.failure(PollingException(PassportPollingExceptionType.DAILY_LIMIT))

            val params = GetTrackFromMagicRequest.Params(
                environmentDataMapper.toEnvironmentData(environment),
                method.trackId,
                method.csrfToken,
            )
            val result = getTrackFromMagicRequest(params)
            // The attempt is committed whenever the request call returns, whether its Result
            // succeeded or failed. If the request throws, both the commit and the report are
            // skipped.
            pollingStorage.commitPolling()
            reporter.reportResult(result)
            // The request's own Result is returned as is, so a failure inside it is also mapped
            // below.
            result
        }.recoverCatching {
            throw performerErrorMapper.map(it)
        }
    }
}
