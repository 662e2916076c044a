/*
 * Turns the three load-failure callbacks into one error path. Each default implementation ignores
 * failures outside the main frame. For the main frame, it builds a WebViewLoadException with a
 * kind prefix, the url and the code, and passes it to the inherited onError. The title and
 * description are dropped.
 */
package com.yandex.plus.webview.core

public interface WebViewErrorDelegate : WebViewErrorListener, PlaqueFragmentAdapter {

    override fun onLoadingHttpError(
        isMainFrame: Boolean,
        url: String?,
        title: String?,
        errorCode: Int,
        description: String
    ) {
        if (isMainFrame) {
            // For example, code 404 yields "loading_http_error: errorCode=404".
            val errorMessage = "loading_http_error: errorCode=$errorCode"
            onError(WebViewLoadException(errorMessage, url, errorCode))
        }
    }

    override fun onLoadingOtherError(
        isMainFrame: Boolean,
        url: String?,
        title: String?,
        errorCode: Int,
        description: String
    ) {
        if (isMainFrame) {
            val errorMessage = "loading_other_error: errorCode=$errorCode"
            onError(WebViewLoadException(errorMessage, url, errorCode))
        }
    }

    override fun onSslError(
        isMainFrame: Boolean,
        url: String?,
        title: String?,
        errorCode: Int,
        description: String
    ) {
        if (isMainFrame) {
            val errorMessage = "ssl_error: errorCode=$errorCode"
            onError(WebViewLoadException(errorMessage, url, errorCode))
        }
    }
}
