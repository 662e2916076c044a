/*
 * Runs the password-restore web flow. The frontend for the environment, picked through
 * clientChooser, supplies both URLs. The start URL is built from the login in the data bundle and
 * the return URL. When navigation lands on a page matching the return URL, that URI goes to
 * finishCodeProcessing.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.AppResources
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Represents webview flow for restoring a forgotten password
 */
internal class RestorePasswordWebCase(
    private val environment: Environment,
    private val clientChooser: ClientEnvironmentConfig,
    private val data: Bundle,
    private val packageName: String
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data, params.activity.packageName)

    override val returnUrl: Uri
        get() = clientChooser.getFrontend(environment).getReturnUrl()

    override val url: String
        get() {
            // The login may be null when the bundle has no "key-login" entry, and it is passed on
            // unchanged.
            val login = data.getString("key-login")
            return clientChooser.getFrontend(environment).getRestorePasswordUrl(login, returnUrl)
        }

    override fun getTitle(resources: Resources): String {
        return resources.getString(AppResources.string.passport_restore_password_title)
    }

    override fun handleNavigation(activity: WebViewActivity, currentUri: Uri) {
        // Pages that do not match the return URL are ignored, so the flow only ends on the return
        // URL.
        if (isUrlMatches(currentUri, returnUrl)) {
            finishCodeProcessing(activity, environment, currentUri)
        }
    }

    companion object
}
