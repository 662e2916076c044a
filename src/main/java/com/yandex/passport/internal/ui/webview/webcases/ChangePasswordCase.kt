package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Changes the account's password on the front-end page for the track in the data (key "key-track-id").
 */
internal class ChangePasswordCase(
    private val environment: Environment,
    private val clientChooser: ClientEnvironmentConfig,
    private val data: Bundle,
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getFrontend(environment).getReturnUrl()

    override val url: String
        get() = clientChooser.getFrontend(environment).buildFrontendUrl(
            "am/change-password",
            "track_id" to data.getString("key-track-id"),
            "retpath" to returnUrl.toString(),
        )

    /** The return URL ends the flow with the session's cookies; every other page loads. */
    override fun handleNavigation(activity: WebViewActivity, currentUri: Uri) {
        if (isUrlMatches(currentUri, returnUrl)) {
            finishCodeProcessing(activity, environment, currentUri)
        }
    }
}
