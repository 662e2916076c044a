/*
 * Closed set of events passed to the challenge screen's onEvent callback, so a when over them can
 * cover every case without an else branch.
 */
package com.yandex.passport.internal.ui.challenge.webview

import com.yandex.passport.common.url.UrlUtils

internal sealed interface AppConfigType {
    data class ProcessReturnUrl(val url: UrlUtils) : AppConfigType
    data class OnboardingProfileDeps(val url: String) : AppConfigType {
        override fun toString(): String = "OpenUrl(url=$url)"
    }
    data class ShowToast(val message: String) : AppConfigType
    data class ShowError(val message: String) : AppConfigType
    data object PageReady : AppConfigType
}
