package com.lanvivan.core.account.passport

import android.net.Uri
import com.yandex.passport.api.d_2
import javax.inject.Inject
import auth.SessionManager

class PassportAuthorizer @Inject constructor(
    private val kPassportApi: d_2,
    private val sessionManager: SessionManager,
) {

    suspend fun getAuthorizationUrl(token: String, locale: String = "ru") =
        kPassportApi.f {
            c(locale)
            d(token)
            b(sessionManager.requireUid())
        }.getOrThrow()

    suspend fun refreshAccount() {
        // With no current session the refresh is skipped silently instead of failing.
        val uid = sessionManager.currentUid() ?: return
        kPassportApi.n(uid)
    }

    suspend fun syncCookiesForUrl(url: String, alternate: Boolean) {
        val uid = sessionManager.currentUid() ?: return
        // A url without a host fails here, before any cookie call is made.
        val host = Uri.parse(url).host ?: error("missing host for url $url")

        if (!alternate) {
            kPassportApi.k(uid, host).getOrThrow()
        } else {
            kPassportApi.d(uid, host).getOrThrow()
        }
        // This call runs after either branch, so it always follows the chosen first step.
        kPassportApi.g(uid, host).getOrThrow()
    }
}
