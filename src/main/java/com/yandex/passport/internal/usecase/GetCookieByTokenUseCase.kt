/*
 * Fetches web auth cookies for one stored account and one host on the IO dispatcher, reporting
 * each attempt's start, success or failure to UidReporter. The account's master token and expiry
 * value go into a cookie-by-token request, and the returned cookies are wrapped together with the
 * uid and host.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.AccountUnavailableException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.UidReporter
import javax.inject.Inject

internal class GetCookieByTokenUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val getCookieByTokenRequest: GetCookieByTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val reporter: UidReporter
) : UseCase<GetCookieByTokenUseCase.Params, AuthCookie>(coroutineDispatchers.io) {

    /**
     * Packs uid and host into Params and goes through execute rather than calling run directly.
     */
    suspend fun getCookie(uid: Uid, host: String): Result<AuthCookie> = execute(Params(uid, host))

    override suspend fun run(params: Params): Result<AuthCookie> {
        with(params) {
            reporter.reportHostStatus(uid, host)
            try {
                val passportAccount = accountsRetriever.retrieve()
                    .getByUid(uid) ?: throw AccountNotFoundException(uid)
                // External mail and phone accounts are rejected here, before any network call is
                // made.
                if (passportAccount.isExternalMail() || passportAccount.isPhone())
                    throw AccountUnavailableException()

                // getOrThrow turns a failed request into an exception, so the catch block below
                // reports it the same way as local failures.
                val response = getCookieByTokenRequest.execute(
                    GetCookieByTokenRequest.Params(
                        environmentDataMapper.map(uid.environment),
                        passportAccount.getExpiresAt(),
                        passportAccount.masterToken.requireValue(),
                        host
                    )
                ).getOrThrow()
                reporter.reportHostCheck(uid, host)
                return Result.success(AuthCookie(uid, response.cookies, host))
            } catch (e: Exception) {
                // Every exception, including the not-found and unavailable cases, is reported and
                // then rethrown, so run itself only ever returns a successful Result.
                reporter.reportHostError(uid, host, e)
                throw e
            }
        }
    }

    data class Params(
        val uid: Uid,
        val host: String
    )
}
