package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthReporter
import javax.inject.Inject

/**
 * Written from its callers (NetworkAccountUseCaseFactory gives the constructor; AuthorizationUrlPerformer, the
 * fullest caller, gives the Params). Signs the account of [Params.uid] in on the web: the back-end exchanges its
 * master token for a track that returns to [Params.url], and the answer is the front-end sign-in page of that
 * track (`auth?track_id=...`, as the front-end client builds it), on the passport host the back-end names, else
 * on the environment's passport URL. An unknown uid fails with [AccountNotFoundException].
 */
internal class GetAuthorizationUrlUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val frontendUrls: FrontendUrls,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    private val authReporter: AuthReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<GetAuthorizationUrlUseCase.Params, CommonUrl>(coroutineDispatchers.io) {

    data class Params(
        val uid: Uid,
        val language: String?,
        val url: String,
        val loginHint: String? = null,
        val auraAppId: Map<String, String>? = null,
    )

    override suspend fun run(params: Params): Result<CommonUrl> {
        val account = accountsRetriever.retrieve().getByUid(params.uid) ?: throw AccountNotFoundException(params.uid)
        val environment = environmentDataMapper.map(params.uid.environment)
        return authorizeByXTokenRequest.execute(
            AuthorizeByXTokenRequest.Params(
                environment = environment,
                locationId = account.getExpiresAt(),
                masterToken = account.masterToken,
                returnUrl = CommonUrl(params.url),
            )
        ).map { result ->
            val base = result.host?.let { "https://$it" } ?: frontendUrls.getPassportUrl(environment)
            CommonUrl(
                Uri.parse(base).buildUpon().appendEncodedPath("auth")
                    .appendQueryParameter("track_id", result.trackId).build().toString()
            )
        }
    }
}
