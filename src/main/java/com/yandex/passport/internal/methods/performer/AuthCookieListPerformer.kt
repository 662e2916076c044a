/*
 * Loads the stored auth cookies of one account and returns them converted to AuthCookie values.
 * The uid is reported before any work starts. The load, conversion and host reporting then run in
 * a suspend-catching block, so a failure comes back as a failed Result rather than a thrown
 * exception.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieRepository
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.report.reporters.UidReporter
import javax.inject.Inject

internal class AuthCookieListPerformer @Inject constructor(
    private val authCookieDao: AuthCookieRepository,
    private val errorMapper: PerformerErrorMapper,
    private val reporter: UidReporter
) : Performer {

    /**
     * The cast runs outside the catching block, so a method of any other type throws
     * ClassCastException here instead of producing a failed Result.
     */
    override fun perform(method: PassportMethod): Result<List<AuthCookie>> =
        perform(method as PassportMethod.GetInvalidCookiesAndDeleteAuthCookieMethod)

    fun perform(passportMethod: PassportMethod.GetInvalidCookiesAndDeleteAuthCookieMethod): Result<List<AuthCookie>> {
        val uid = UidMapper.passportUidToUid(passportMethod.uid)
        reporter.reportUid(uid)
        return SuspendRunner.runSuspendCatching {
            // Entries with a blank domain are dropped before conversion, so they appear in neither
            // the result nor the reported hosts: domains "a", "" and " " leave only "a".
            val authCookies = authCookieDao.loadCookies(uid).filter { it.domain.isNotBlank() }
            authCookieDao.countCookies(uid)

            val invalidCookies = authCookies.map { it.stripCookieAttributes().toAuthCookies() }

            // Hosts are reported only after every entry converted, so a throw during conversion
            // skips this report.
            reporter.reportHosts(uid, authCookies.map { it.domain })

            invalidCookies
        }.recoverCatching { e: Throwable ->
            reporter.reportError(uid, e)
            // The original throwable is reported before mapping, and the mapped exception becomes
            // the failure of the returned Result.
            throw errorMapper.map(e)
        }
    }
}
