package com.yandex.plus.webview.core

import android.webkit.WebBackForwardList

/**
 * A web view as the screens drive it: loading, history, script evaluation and lifecycle.
 */
public interface WebViewCore {

    public fun onPause()

    public fun onResume()

    public fun onDestroy()

    public fun evaluateJavascript(jsScript: String)

    public fun canGoBack(): Boolean

    public fun canGoForward(): Boolean

    public fun stopLoading()

    public fun clearHistory()

    public fun loadUrl(url: String, headers: Map<String, String>? = null)

    public fun getUrl(): String?

    public fun getTitle(): String?

    public fun copyBackForwardList(): WebBackForwardList?

    public fun reload()

    public fun setAudioMuted(mute: Boolean)
}
