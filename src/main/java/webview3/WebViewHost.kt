/*
 * Puts an embedded web view behind one interface: Factory2.create builds it, and callers attach
 * listeners, a resource interceptor and JavaScript interfaces, load URLs and run scripts. The host
 * also carries lifecycle calls (pause, onResume, stopLoading, destroy) and saves and restores its
 * state through a Bundle.
 */
package webview3

import android.content.Context
import android.os.Bundle
import android.view.View
import app.launcher.Fetcher
import app.logging.level.Logger2
import app.reporting.ItemEventListener
import navigation.UriHandler
import webviewimpl.WebViewImpl

interface WebViewHost {
    /**
     * Page callbacks receive the host, so one listener can serve several hosts; onPageLoaded gets
     * a non-null URL, while the other page callbacks may get null.
     */
    interface WebViewListener {
        fun onPageStarted(host: WebViewHost, url: String?)

        fun onPageCommitted(host: WebViewHost, url: String?)

        fun onPageFinished(host: WebViewHost, url: String?)

        fun onPageLoaded(host: WebViewHost, url: String)

        fun onError(errorCode: Int, description: String?, failingUrl: String?)
    }

    companion object Factory2 {
        /**
         * Every argument goes unchanged and in the same order to the WebViewImpl constructor,
         * which is the only implementation this factory returns.
         */
        fun create(
            context: Context,
            attachDebugger: Boolean,
            logger: Logger2,
            urlOpener: UriHandler,
            metrica: ItemEventListener,
            enableUserScalableZoomInOutControls: Boolean
        ): WebViewHost {
            return WebViewImpl(
                context,
                attachDebugger,
                logger,
                urlOpener,
                metrica,
                enableUserScalableZoomInOutControls
            )
        }
    }

    fun setNavigationListener(fetcher: Fetcher)

    fun addJavascriptInterface(obj: Any, interfaceName: String)

    fun setResourceInterceptor(interceptor: RequestInterceptor)

    fun loadUrl(url: String, headers: Map<String, String>)

    fun pause()

    fun onResume()

    fun stopLoading()

    fun clearCache()

    fun destroy()

    fun canGoBack(): Boolean

    fun getView(): View

    fun setScrollEnabled(isEnabled: Boolean)

    fun setJsBridgeListener(listener: JsBridgeListener)

    fun setLifecycleListener(listener: WebViewListener)

    fun saveState(): Bundle

    fun restoreState(bundle: Bundle)

    fun setTitle(title: String)

    fun getUrl(): String

    /**
     * Evaluates JavaScript on the current page; the callback receives the result.
     */
    fun evaluateJavascript(javascript: String, callback: (String) -> Unit)
}
