/*
 * Forwards each of the three web view error callbacks to every listener in the given array, in
 * array order, with the arguments unchanged.
 */
package com.yandex.plus.webview.core

internal class CompositeLogger(
    private val delegates: Array<out WebViewErrorListener>
) : WebViewErrorListener {

    override fun onLoadingHttpError(
        isMainFrame: Boolean,
        url: String?,
        method: String?,
        code: Int,
        description: String
    ) {
        // An empty array makes each call do nothing; an exception thrown by one delegate stops the
        // later delegates from being called.
        delegates.forEach { it.onLoadingHttpError(isMainFrame, url, method, code, description) }
    }

    override fun onLoadingOtherError(
        isMainFrame: Boolean,
        url: String?,
        method: String?,
        code: Int,
        description: String
    ) {
        delegates.forEach { it.onLoadingOtherError(isMainFrame, url, method, code, description) }
    }

    override fun onSslError(
        isMainFrame: Boolean,
        url: String?,
        method: String?,
        code: Int,
        description: String
    ) {
        delegates.forEach { it.onSslError(isMainFrame, url, method, code, description) }
    }
}
