/*
 * Models the ways a social login can run as a closed set of subtypes; each fixes its own key
 * string in the base constructor and carries only the data that way needs.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

/**
 * Способ социальной авторизации.
 */
internal sealed class SocialAuthMethod(val key: String) {

    data class NativeSocial(val nativeSocialIntent: Intent) : SocialAuthMethod("native_social")

    data class NativeMail(val nativeSocialIntent: Intent) : SocialAuthMethod("native_mail_oauth")

    data class NativeMailPassword(val primaryDisplayName: String?) : SocialAuthMethod("native_mail_password")

    data class BrowserSocial(val nativeApplication: String?) : SocialAuthMethod("browser_social")

    object BrowserMail : SocialAuthMethod("browser_mail")

    /**
     * Unlike the browser variant, this one also holds a nullable track id.
     */
    data class WebViewSocial(val nativeApplication: String?, val trackId: String?) : SocialAuthMethod("webview_social")

    object WebViewMail : SocialAuthMethod("webview_mail")
}
