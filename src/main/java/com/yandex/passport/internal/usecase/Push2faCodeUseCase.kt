/*
 * Fetches a push 2FA one-time code for a local account and reports each stage of the push track.
 * run hands work to handlePush on the I/O dispatcher. handlePush reports completion, finds the
 * account by uid and sends the request with the account's environment, expiry, master token and
 * the trackId. It then reports the outcome and yields the response's otp field. A null trackId
 * ends early with a successful null result, and an unknown uid yields a failed result carrying
 * AccountNotFoundException.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.network.GetPush2faCodeRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.TrackEventReporter
import javax.inject.Inject

internal class Push2faCodeUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getPush2faCodeRequest: GetPush2faCodeRequest,
    private val accountsRetriever: AccountsRetriever,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val silentPushReporter: TrackEventReporter
) : UseCase<Push2faCodeUseCase.Params, Any?>(coroutineDispatchers.io) {

    override suspend fun run(params: Params) = handlePush(params)

    protected suspend fun handlePush(
        params: Params
    ) = runSuspendCatchingResult {
        // Reported before any check, so even a null trackId or a missing account still produces
        // this event.
        silentPushReporter.reportTrackCompleted(params.uid, params.pushId, params.trackId)
        if (params.trackId == null) return@runSuspendCatchingResult Result.success(null)

        val account = accountsRetriever.retrieve().getByUidValue(params.uid)

        if (account == null) {
            val exception = AccountNotFoundException(
                PassportUid.Factory.create(KPassportEnvironment.PRODUCTION, params.uid)
            )
            silentPushReporter.reportTrackError(params.uid, params.pushId, params.trackId, exception)
            return@runSuspendCatchingResult Result.failure<Any?>(exception)
        }

        val response = getPush2faCodeRequest.execute(
            GetPush2faCodeRequest.Params(
                environmentDataMapper.map(account.uid.environment),
                account.getExpiresAt(),
                account.masterToken,
                params.trackId
            )
        )

        // Success and failure are reported separately, and a failed response reaches only the
        // error report below.
        if (response.isSuccess) {
            silentPushReporter.reportTrackAborted(params.uid, params.pushId, params.trackId)
        }

        response.exceptionOrNull()?.let {
            silentPushReporter.reportTrackError(params.uid, params.pushId, params.trackId, it)
        }

        // Only the otp is passed on, and a failed response stays a failure.
        response.map { it.otp }
    }

    data class Params(
        val uid: Long,
        val trackId: String?,
        val pushId: String? = null,
    )
}
