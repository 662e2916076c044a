package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.util.UrlUtils

class WebLoginCase(
    private val environment: Environment,
    private val clientChooser: ClientEnvironmentConfig,
) : WebCase() {

    override val url = clientChooser.getFrontend(environment).getReturnUrl()
    /**
     * Derived from the return URL by adding one path segment, so ".../return" becomes
     * ".../return/cancel".
     */
    private val cancelUrl: Uri = url.buildUpon().appendPath("cancel").build()

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser)

    override fun buildUrl(): String {
        val frontend = clientChooser.getFrontend(environment)
        val authUrl = frontend.buildAuthUrl(url.toString(), cancelUrl.toString())
        UrlUtils.appendQuery(authUrl, "mda=0")
        return authUrl
    }

    /**
     * The cancel URL is checked first, so a cancel closes the activity without processing a
     * return. Any URI matching neither is ignored.
     */
    override fun handleUri(activity: WebViewActivity, currentUri: Uri) {
        if (isSameUrl(currentUri, cancelUrl)) {
            activity.finish()
        } else if (isSameUrl(currentUri, url)) {
            processReturnUri(activity, environment, currentUri)
        }
    }

    companion object
}
