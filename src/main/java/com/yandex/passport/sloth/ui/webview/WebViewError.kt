package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.common.url.CommonUrl

/** Why the sloth screen cannot show its web page. */
sealed interface WebViewError {
    /** The device has no network. */
    data object NoNetwork : WebViewError

    /** The page did not load: the web view's error code or the HTTP status, and the page's url. */
    data class LoadFailed(val code: Int, val url: CommonUrl) : WebViewError
}
