/*
 * Drives a web login page: url builds the frontend auth link carrying the return and cancel
 * addresses, and handleNavigation watches loaded URIs. It closes the activity on the cancel
 * address and hands the return address to finishCodeProcessing.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity

class WebLoginCase(
    private val environment: Environment,
    private val clientChooser: ClientEnvironmentConfig,
) : WebCase() {

    override val returnUrl: Uri = clientChooser.getFrontend(environment).getReturnUrl()
    /**
     * Derived from returnUrl with an extra "cancel" path segment, so a return path /r becomes
     * /r/cancel.
     */
    private val cancelUrl: Uri = returnUrl.buildUpon().appendPath("cancel").build()

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser)

    override val url: String
        get() {
            val frontend = clientChooser.getFrontend(environment)
            val authUrl = frontend.buildAuthUrl(returnUrl.toString(), cancelUrl.toString())
            // Adds mda=0 to the auth link's query.
            return UrlUtils.appendQuery(authUrl, "mda=0")
        }

    override fun handleNavigation(activity: WebViewActivity, currentUri: Uri) {
        if (isUrlMatches(currentUri, cancelUrl)) {
            activity.finish()
        } else if (isUrlMatches(currentUri, returnUrl)) {
            finishCodeProcessing(activity, environment, currentUri)
        }
    }

    companion object
}
