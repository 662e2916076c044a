package com.yandex.passport.internal.usecase.authorize

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.usecase.AccountRepository
import com.yandex.passport.internal.usecase.SaveLocationIdUseCase
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase
import javax.inject.Inject

/**
 * Written from its callers (ProcessAuthorizationFactory, which names its dependencies, and the
 * SAML, external-action, web-view and social screens, which pass a cookie, the analytics source,
 * the track id and a location id): signs in with the session cookies of a finished sign-in page.
 * The cookies and their host (the page's return url's) are exchanged for a master token with the
 * environment's client credentials; the account is then fetched and saved as in
 * [BaseAuthorizeUseCase]. The master token's start, success and failure are reported with the
 * track id, as a cookie names no account yet.
 */
internal class AuthByCookieUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    @Suppress("unused") private val saveLocationIdUseCase: SaveLocationIdUseCase,
    private val saveModernAccountUseCase: SaveModernAccountUseCase,
    private val getMasterTokenByCookieRequest: GetMasterTokenByCookieRequest,
    private val accountEventReporter: AccountEventReporter,
    private val clientCredentialsRepository: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<AuthByCookieUseCase.AuthByCookieParams, ModernAccount>(coroutineDispatchers.io) {

    /** [locationId] is the back-end location the token request goes to (0: the default one). */
    data class AuthByCookieParams(
        val cookie: Cookie,
        val analytics: AnalyticsFromValue,
        val trackId: String?,
        val locationId: Long,
    )

    override suspend fun run(params: AuthByCookieParams): Result<ModernAccount> {
        val from = params.analytics.fromValue
        accountEventReporter.reportWithSource(params.trackId, from, params.locationId)
        // As in BaseAuthorizeUseCase, a location id is saved only for a known uid; a cookie names none.
        val environment = EnvironmentMapper.implToEnvironment(params.cookie.environment)
        val masterToken = runCatching {
            val cookies = checkNotNull(params.cookie.contentList) { "no cookies for ${params.cookie.returnUrl}" }
            val cookieHost = checkNotNull(Uri.parse(params.cookie.returnUrl).host) { "no host in ${params.cookie.returnUrl}" }
            val credentials = clientCredentialsRepository.findForEnvironment(environment) as ClientCredentials
            getMasterTokenByCookieRequest.execute(
                GetMasterTokenByCookieRequest.Params(
                    environmentDataMapper.map(environment),
                    cookieHost,
                    cookies,
                    params.trackId,
                    params.locationId,
                    credentials.decryptedId,
                    credentials.decryptedSecret,
                )
            ).getOrThrow()
        }.onFailure {
            accountEventReporter.reportErrorWithFrom(params.trackId, from, it.toString(), params.locationId)
        }.getOrElse { return Result.failure(it) }

        accountEventReporter.reportWithFrom(params.trackId, from, params.locationId)
        return saveModernAccountUseCase(
            AccountRepository.ModernAccountFetchParams(environment, 0L, masterToken, null, params.analytics)
        )
    }
}
