/*
 * Runs passport account calls for the session manager's current uid. Refresh and cookie sync
 * return quietly when no uid is set, while the authorization URL takes its uid from requireUid
 * instead. Cookie sync updates the host's auth cookie and then reads it back.
 */
package com.lanvivan.core.account.passport

import android.net.Uri
import com.yandex.passport.api.PassportCoroutineApi
import javax.inject.Inject
import auth.SessionManager

class PassportAuthorizer @Inject constructor(
    private val kPassportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,
) {

    suspend fun getAuthorizationUrl(token: String, locale: String = "ru") =
        kPassportApi.getAuthorizationUrl(sessionManager.requireUid(), token, locale)

    suspend fun refreshAccount() {
        val uid = sessionManager.currentUid() ?: return
        kPassportApi.syncAccount(uid)
    }

    suspend fun syncCookiesForUrl(url: String, alternate: Boolean) {
        val uid = sessionManager.currentUid() ?: return
        // A URL that parses without a host, such as a bare path, throws IllegalStateException.
        val host = Uri.parse(url).host ?: error("missing host for url $url")

        if (!alternate) {
            kPassportApi.updateAuthCookie(uid, host, false)
        } else {
            kPassportApi.updateAuthCookie(uid, host, true)
        }
        kPassportApi.getAuthCookie(uid, host)
    }
}
