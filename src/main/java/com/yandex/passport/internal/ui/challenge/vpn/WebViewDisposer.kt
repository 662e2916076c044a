/*
 * Frees a WebView when its effect ends by detaching it from its parent, stopping its load and
 * destroying it, so it can't be reused.
 */
package com.yandex.passport.internal.ui.challenge.vpn

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult

internal class WebViewDisposer(private val webView: WebView) : DisposableEffectResult {
    override fun dispose() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.destroy()
    }
}
