/*
 * Shows a page whose address comes from the bundle's "web-view-url" entry and leaves navigation
 * alone. handleNavigation does nothing, and shouldInterceptUrl returns false for every URI.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Represents webview flow that shows the page passed in the data bundle without handling navigation
 */
internal class ShowAuthCodeWebCase(data: Bundle) : WebCase() {

    constructor(params: WebCaseParams) : this(params.data)

    /**
     * The URL is read once, at construction. If the key is missing, an assertion is logged only
     * when assertions are enabled, and the fixed fallback address is used.
     */
    override val url: String = data.getString("web-view-url") ?: run {
        if (LoggerAssertions.isEnabled) {
            LoggerAssertions.log("Missing webview url. Did you miss to bundle it?")
        }
        "https://portal.example/"
    }

    /**
     * Any read throws, so callers must not ask this case for a return URL.
     */
    override val returnUrl: Uri
        get() = throw IllegalStateException("returnUrl is not applicable for ShowAuthCodeWebCase")

    override fun handleNavigation(activity: WebViewActivity, currentUri: Uri) {
        // intentionally empty
    }

    override fun shouldInterceptUrl(activity: WebViewActivity, currentUri: Uri): Boolean {
        return false
    }

    companion object
}
