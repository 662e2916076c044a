package com.yandex.passport.internal.network.client

import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.common.Clock
import com.yandex.passport.internal.network.FrontendUrls

/**
 * Written from its callers (NetworkModule, which builds one per environment with this constructor,
 * and ClientEnvironmentConfig): the web front-end client of one environment, next to that
 * environment's [BackendClient]. The web-case screen's pages are under the environment's passport
 * URL ([FrontendUrls.getPassportUrl]); the front-end links its other callers build are not written
 * yet (those callers are out of the build).
 */
class AuthClient(
    val masterCredentials: EncryptedCredentials,
    val environment: Environment,
    val frontendUrls: FrontendUrls,
    val uiLanguage: UiLanguage,
    val analyticsParams: AnalyticsParams,
    val tldResolver: Clock,
    val applicationDetailsProvider: AppInfo2,
) {

    /** The page the front-end goes to when a web flow is done. */
    fun getReturnUrl(): Uri = Uri.parse(buildFrontendUrl("am/finish"))

    /** The web sign-in page: back to [returnUrl] when signed in, to [cancelUrl] when cancelled. */
    fun buildAuthUrl(returnUrl: String, cancelUrl: String): String =
        buildFrontendUrl("auth", "retpath" to returnUrl, "backpath" to cancelUrl)

    /** The page that restores a forgotten password of [login] (asked for on the page when null). */
    fun getRestorePasswordUrl(login: String?, returnUrl: Uri): String =
        buildFrontendUrl("restoration", "login" to login, "retpath" to returnUrl.toString())

    /** The front-end page at [path] with the [query] parameters that are not null, in order. */
    fun buildFrontendUrl(path: String, vararg query: Pair<String, String?>): String {
        val builder = Uri.parse(frontendUrls.getPassportUrl(environment)).buildUpon().appendEncodedPath(path)
        query.forEach { (name, value) -> if (value != null) builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }
}
