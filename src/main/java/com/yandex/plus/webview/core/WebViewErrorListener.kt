/*
 * Declares callbacks for page load failures, split into HTTP, SSL and other errors. Each callback
 * receives the main-frame flag, url, title, code and description. The companion builds a
 * CompositeLogger from varargs, or from a collection copied to an array.
 */
package com.yandex.plus.webview.core

public interface WebViewErrorListener {

    public companion object {
        // Wraps several listeners into one that forwards every callback to each of them
        public fun of(listeners: Collection<WebViewErrorListener>): WebViewErrorListener =
            CompositeLogger(listeners.toTypedArray())

        public fun of(vararg listeners: WebViewErrorListener): WebViewErrorListener =
            CompositeLogger(listeners)
    }

    public fun onLoadingHttpError(isMainFrame: Boolean, url: String?, title: String?, errorCode: Int, description: String)

    public fun onLoadingOtherError(isMainFrame: Boolean, url: String?, title: String?, errorCode: Int, description: String)

    public fun onSslError(isMainFrame: Boolean, url: String?, title: String?, errorCode: Int, description: String)
}
