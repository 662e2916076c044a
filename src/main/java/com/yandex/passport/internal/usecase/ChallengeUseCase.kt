package com.yandex.passport.internal.usecase

import android.os.Build
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.network.GetChallengeRequest
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.AmVersionParam
import javax.inject.Inject

/**
 * Written from its callers (CommonNetworkUseCaseFactory, the logout and switch-account performers,
 * the challenge screens): asks the back-end's risk check (`/external-score`) whether the account of a
 * uid must pass a challenge before it is logged out or left. The request carries the account's client
 * token and this app's identity, with the environment's passport page as the return URL. The answer's
 * action `allow` needs no challenge; an answer with a challenge page (its first tag's URL) is a web
 * challenge; any other answer fails the check with its reason.
 */
internal class ChallengeUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChallengeRequest: GetChallengeRequest,
    private val frontendUrls: FrontendUrls,
    private val getAccountUseCase: BaseWebViewFragment,
    private val fetchClientTokenUseCase: FetchClientTokenUseCase,
    private val appInfo: AppInfo2,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<Uid, ChallengeUseCase.ChallengeResult>(coroutineDispatchers.io) {

    override suspend fun run(params: Uid): Result<ChallengeResult> {
        val account = getAccountUseCase.execute(params).getOrElse { return Result.failure(it) }
        val clientToken = fetchClientTokenUseCase.execute(FetchClientTokenUseCase.Params(account))
            .getOrElse { return Result.failure(it) }
        val environment = environmentDataMapper.map(params.environment)
        val returnUrl = CommonUrl.from(frontendUrls.getPassportUrl(environment))
        return getChallengeRequest.execute(
            GetChallengeRequest.Params(
                environment = environment,
                locationId = account.getExpiresAt(),
                osVersion = Build.VERSION.RELEASE ?: "",
                appId = appInfo.appId,
                appVersion = appInfo.versionName,
                passportVersion = AmVersionParam.instance.value,
                uid = params.value.toString(),
                returnUrl = returnUrl,
                clientTokenString = clientToken.value,
            )
        ).map { result -> toChallengeResult(result, returnUrl) }
    }

    private fun toChallengeResult(result: GetChallengeRequest.Result, returnUrl: CommonUrl): ChallengeResult {
        if (result.action == ACTION_ALLOW) {
            return ChallengeResult.NotRequired
        }
        val challengeUrl = result.tags.firstOrNull()?.url
        return if (challengeUrl != null) {
            ChallengeResult.WebChallengeState(challengeUrl, returnUrl)
        } else {
            ChallengeResult.Failed(result.reason)
        }
    }

    /**
     * The check's outcome. [Success] is the outcome that lets the caller go on: no challenge is
     * required.
     */
    sealed class ChallengeResult {

        sealed class Success : ChallengeResult()

        object NotRequired : Success() {
            override fun toString() = "NotRequired"
        }

        data class WebChallengeState(val url: CommonUrl, val returnUrl: CommonUrl) : ChallengeResult()

        data class Failed(val reason: String?) : ChallengeResult()
    }

    private companion object {
        const val ACTION_ALLOW = "allow"
    }
}
