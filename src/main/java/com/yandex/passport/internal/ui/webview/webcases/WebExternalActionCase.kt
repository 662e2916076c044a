package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Runs an action the back-end asked for on a web page (the page's URL is in the data, key
 * "web-view-url"); the front-end's return URL ends it.
 */
internal class WebExternalActionCase(
    private val environment: Environment,
    private val clientChooser: ClientEnvironmentConfig,
    data: Bundle,
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val url: String = checkNotNull(data.getString("web-view-url")) { "Missing webview url" }

    override val returnUrl: Uri
        get() = clientChooser.getFrontend(environment).getReturnUrl()

    override fun handleNavigation(activity: WebViewActivity, currentUri: Uri) {
        if (isUrlMatches(currentUri, returnUrl)) {
            finishCodeProcessing(activity, environment, currentUri)
        }
    }
}
