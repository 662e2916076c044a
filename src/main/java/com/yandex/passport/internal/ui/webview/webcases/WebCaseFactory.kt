/*
 * Maps each WebCaseType to the constructor of its WebCase and builds that case from one
 * WebCaseParams. create first asks caseFactory for the constructor reference, then calls it with
 * params that join the caller's activity, environment and Bundle with the injected
 * ClientEnvironmentConfig.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.os.Bundle
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity
import javax.inject.Inject

class WebCaseFactory @Inject constructor(
    private val clientChooser: ClientEnvironmentConfig,
) {
    /**
     * Each branch returns a constructor reference taking WebCaseParams; with no else branch, the
     * when must cover every WebCaseType value for this expression to compile.
     */
    private fun caseFactory(type: WebCaseType): (WebCaseParams) -> WebCase = when (type) {
        WebCaseType.WEB_LOGIN -> ::WebLoginCase
        WebCaseType.MAIL_OAUTH -> ::MailOauthCase
        WebCaseType.WEB_RESTORE_PASSWORD -> ::RestorePasswordWebCase
        WebCaseType.SOCIAL_AUTH -> ::SocialAuthCase
        WebCaseType.NATIVE_SOCIAL_AUTH -> ::NativeSocialAuthCase
        WebCaseType.BIND_SOCIAL_NATIVE -> ::BindSocialNativeCase
        WebCaseType.BIND_SOCIAL_WEB -> ::BindSocialWebCase
        WebCaseType.WEB_SHOW_AUTH_CODE -> ::ShowAuthCodeWebCase
        WebCaseType.WEB_EXTERNAL_ACTION -> ::WebExternalActionCase
        WebCaseType.VIEW_LEGAL -> ::ViewLegalCase
        WebCaseType.CHANGE_PASSWORD -> ::ChangePasswordCase
        WebCaseType.AUTH_ON_TV -> ::AuthOnTvCase
    }

    /**
     * The same injected clientChooser goes into every case this factory creates.
     */
    fun create(activity: WebViewActivity, environment: Environment, webCaseType: WebCaseType, data: Bundle): WebCase {
        return caseFactory(webCaseType)(
            WebCaseParams(
                activity = activity,
                clientChooser = clientChooser,
                environment = environment,
                data = data,
            )
        )
    }
}
