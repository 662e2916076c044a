/*
 * Looks up the stored auth cookie of one account for a requested host and returns it as an
 * AuthCookie inside a Result. The uid is mapped first. The host is then resolved, the account's
 * cookies are loaded from the repository, and the entry matching that host is picked. A success
 * reports the host. A failure at any of these steps is reported with a short error name and ends
 * up in the Result as the error mapper's exception instead of the original one.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.CookieNotFoundException
import com.yandex.passport.api.exception.InvalidHostException
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity.Companion.findForDomain
import com.yandex.passport.internal.database.auth_cookie.AuthCookieRepository
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.CookieHostResolver
import com.yandex.passport.internal.report.reporters.UidReporter
import javax.inject.Inject

internal class AuthCookiePerformer @Inject constructor(
    private val authCookieDaoWrapper: AuthCookieRepository,
    private val performerErrorMapper: PerformerErrorMapper,
    private val reporter: UidReporter,
) : Performer {

    /**
     * For any other method type the cast throws ClassCastException, outside the Result.
     */
    override fun perform(method: PassportMethod): Result<AuthCookie> = perform(method as PassportMethod.GetAuthCookieMethod)

    fun perform(method: PassportMethod.GetAuthCookieMethod): Result<AuthCookie> {
        // The uid is mapped before the catching block so the failure handler below can report the
        // same uid.
        val uid = UidMapper.passportUidToUid(method.uid)
        return SuspendRunner.runSuspendCatching {
            val host = CookieHostResolver.resolveHost(method.host)
                ?: throw InvalidHostException(method.host)
            val authCookiesForUid: List<AuthCookieEntity> = authCookieDaoWrapper.loadCookies(uid = uid)
            val cookiesForDomain = authCookiesForUid.findForDomain(host) ?: throw CookieNotFoundException(uid, host)
            reporter.reportHost(uid, host)
            AuthCookie(cookiesForDomain.uid, cookiesForDomain.cookies, host)
        }.recoverCatching {
            // The failure is reported and mapped, then handed back inside the Result
            reporter.reportAccountEvent(
                uid = uid,
                host = CookieHostResolver.resolveHost(method.host),
                error = when (it) {
                    is InvalidHostException -> "PassportInvalidHostException"
                    is CookieNotFoundException -> "PassportNoCookieForUidException"
                    else -> it.message
                }
            )
            // Throwing inside recoverCatching keeps the Result a failure, now holding the mapped
            // exception. The host reported above is null when resolution failed.
            throw performerErrorMapper.map(it)
        }
    }
}
