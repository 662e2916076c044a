/*
 * A public error listener whose three callbacks do nothing, for use wherever a listener is needed
 * but web view errors are to be dropped.
 */
package com.yandex.plus.webview.core

public class NoOpLogger : WebViewErrorListener {

    override fun onLoadingHttpError(
        isMainFrame: Boolean,
        url: String?,
        method: String?,
        code: Int,
        description: String
    ) {
        // no-op
    }

    override fun onLoadingOtherError(
        isMainFrame: Boolean,
        url: String?,
        method: String?,
        code: Int,
        description: String
    ) {
        // no-op
    }

    override fun onSslError(
        isMainFrame: Boolean,
        url: String?,
        method: String?,
        code: Int,
        description: String
    ) {
        // no-op
    }
}
