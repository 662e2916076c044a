/*
 * Makes sure an auth cookie for an account and host is stored locally, fetching one by token when
 * needed. The host is resolved first, and a blank host falls back to the default passport host.
 * With shouldStore set, a fresh cookie is always fetched and saved; otherwise one is fetched only
 * when no loaded cookie matches the host. Failures become a failed Result: an unavailable account
 * is reported as a missing master token, and other errors go through the error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountUnavailableException
import com.yandex.passport.api.exception.InvalidHostException
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity.Companion.findForDomain
import com.yandex.passport.internal.database.auth_cookie.AuthCookieRepository
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.CookieHostResolver
import com.yandex.passport.internal.usecase.GetCookieByTokenUseCase
import javax.inject.Inject

internal class CookieByTokenPerformer @Inject constructor(
    private val authCookieDao: AuthCookieRepository,
    private val errorMapper: PerformerErrorMapper,
    private val getCookieByToken: GetCookieByTokenUseCase
) : Performer {

    override fun perform(method: PassportMethod): Result<Unit> = perform(method as PassportMethod.UpdateAuthCookieMethod)

    fun perform(passportMethod: PassportMethod.UpdateAuthCookieMethod): Result<Unit> =
        SuspendRunner.runSuspendCatching {
            val uid = UidMapper.passportUidToUid(passportMethod.uid)
            // Resolution failure throws InvalidHostException with the caller's raw host, which may
            // be blank, not the default host. Being inside the block, it then passes through the
            // error mapper.
            val host = CookieHostResolver
                .resolve(passportMethod.host.ifBlank { PARAM_DEFAULT_PASSPORT_HOST })
                ?: throw InvalidHostException(passportMethod.host)

            if (passportMethod.shouldStore) {
                storeCookie(uid, host)
            } else {
                // Fetch a new cookie only when none is stored for this host.
                val cookies = authCookieDao.loadCookies(uid)
                // The Elvis branch runs storeCookie only when findForDomain returns null; the Unit
                // it returns is discarded.
                cookies.findForDomain(host) ?: storeCookie(uid, host)
            }
            // Fixes the block's result to Unit whichever branch ran, matching Result<Unit>.
            Unit
        }
            .recoverCatching { e ->
                throw when (e) {
                    is AccountUnavailableException -> MasterTokenMissingException()
                    else -> errorMapper.map(e)
                }
            }

    private suspend fun storeCookie(uid: Uid, host: String) {
        // getOrThrow turns a use-case failure into an exception, which reaches recoverCatching in
        // perform. The request gets the host without its scheme, but the saved entity keeps the
        // resolved host as is.
        val authCookie = getCookieByToken.getCookie(uid, host.stripScheme()).getOrThrow()
        authCookieDao.saveCookies(AuthCookieEntity(uid, authCookie.cookies, host))
    }

    private fun String.stripScheme(): String = substringAfter("://")

    private companion object {
        // Used only when the method's host is empty or whitespace-only.
        const val PARAM_DEFAULT_PASSPORT_HOST = "passport.yandex.ru"
    }
}
