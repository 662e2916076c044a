/*
 * Wraps one platform WebView as a WebViewHost. The constructor turns on JavaScript, DOM storage
 * and zoom and installs the two inner clients. The host's setters then store a fetcher, a request
 * interceptor and listeners, which those clients read each time the web view calls back. Client
 * keeps http(s) navigation in the view, answers resource requests from the interceptor and
 * forwards page events and main-frame errors. ChromeClient answers the page's file inputs through
 * the fetcher in a main-thread coroutine. When a field is still null, its callback does nothing or
 * declines.
 */
package webviewimpl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.launcher.Fetcher
import app.logging.level.Logger2
import app.reporting.ItemEventListener
import com.yandex.quark.utils.Outcome
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigation.UriHandler
import webview3.JsBridgeListener
import webview3.RequestInterceptor
import webview3.WebViewHost

/**
 * The web view behind WebViewHost: http(s) pages load in place, other links go to the url opener.
 */
@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
class WebViewImpl(
    context: Context,
    attachDebugger: Boolean,
    private val logger: Logger2,
    private val urlOpener: UriHandler,
    private val metrica: ItemEventListener,
    enableUserScalableZoomInOutControls: Boolean
) : WebViewHost {

    private val webView = WebView(context)
    /**
     * Runs file-chooser fetches on the main dispatcher, so filePathCallback is answered on the
     * main thread.
     */
    private val scope = MainScope()
    private var fetcher: Fetcher? = null
    private var interceptor: RequestInterceptor? = null
    private var lifecycleListener: WebViewHost.WebViewListener? = null
    private var jsBridgeListener: JsBridgeListener? = null

    init {
        // Content debugging is a process-wide WebView switch; this code only ever turns it on.
        if (attachDebugger) WebView.setWebContentsDebuggingEnabled(true)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // One flag drives both zoom support and pinch gestures. displayZoomControls set to false
        // hides the on-screen zoom buttons without disabling pinch.
        webView.settings.setSupportZoom(enableUserScalableZoomInOutControls)
        webView.settings.builtInZoomControls = enableUserScalableZoomInOutControls
        webView.settings.displayZoomControls = false
        webView.webViewClient = Client()
        webView.webChromeClient = ChromeClient()
    }

    override fun setNavigationListener(fetcher: Fetcher) {
        this.fetcher = fetcher
    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(obj: Any, interfaceName: String) = webView.addJavascriptInterface(obj, interfaceName)

    override fun setResourceInterceptor(interceptor: RequestInterceptor) {
        this.interceptor = interceptor
    }

    override fun loadUrl(url: String, headers: Map<String, String>) = webView.loadUrl(url, headers)

    override fun pause() = webView.onPause()

    override fun onResume() = webView.onResume()

    override fun stopLoading() = webView.stopLoading()

    /**
     * Passing true also deletes the disk cache, not only the in-memory one.
     */
    override fun clearCache() = webView.clearCache(true)

    /**
     * The scope is cancelled first, so a file-chooser fetch that is still running is stopped
     * before the view goes away.
     */
    override fun destroy() {
        scope.cancel()
        webView.destroy()
    }

    override fun canGoBack(): Boolean = webView.canGoBack()

    override fun getView(): View = webView

    // While scrolling is off, moves are swallowed; taps still reach the page.
    override fun setScrollEnabled(isEnabled: Boolean) {
        webView.isVerticalScrollBarEnabled = isEnabled
        // Returning true only for ACTION_MOVE consumes drags, and other events fall through.
        // Passing a null listener restores normal touch handling.
        webView.setOnTouchListener(if (isEnabled) null else View.OnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE })
    }

    override fun setJsBridgeListener(listener: JsBridgeListener) {
        jsBridgeListener = listener
    }

    override fun setLifecycleListener(listener: WebViewHost.WebViewListener) {
        lifecycleListener = listener
    }

    override fun saveState(): Bundle = Bundle().also { webView.saveState(it) }

    override fun restoreState(bundle: Bundle) {
        webView.restoreState(bundle)
    }

    override fun setTitle(title: String) {
        webView.contentDescription = title
    }

    /**
     * WebView.url is null before any page has loaded; in that case this returns an empty string.
     */
    override fun getUrl(): String = webView.url.orEmpty()

    override fun evaluateJavascript(javascript: String, callback: (String) -> Unit) =
        webView.evaluateJavascript(javascript) { callback(it) }

    private inner class Client : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            // Returning false lets the web view load the page itself. Any other scheme goes to the
            // url opener, and true stops the web view from loading it. For example, a tel: link
            // has the scheme "tel", so handleUri receives it.
            if (uri.scheme == "http" || uri.scheme == "https") return false
            urlOpener.handleUri(uri)
            return true
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // With no interceptor, or when it returns null, this returns null and the web view
            // fetches the request normally. This callback runs off the main thread.
            val response = interceptor?.interceptRequest(request.url) ?: return null
            // The platform constructor rejects a 3xx or out-of-range status code and an empty
            // reason phrase.
            return WebResourceResponse(
                response.mimeType, response.encoding, response.statusCode, response.reasonPhrase,
                response.responseHeaders, response.data
            )
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            lifecycleListener?.onPageStarted(this@WebViewImpl, url)
        }

        override fun onPageCommitVisible(view: WebView, url: String?) {
            lifecycleListener?.onPageCommitted(this@WebViewImpl, url)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            lifecycleListener?.onPageFinished(this@WebViewImpl, url)
            // The url may be null here. onPageLoaded is called only for a non-null url, and always
            // after onPageFinished.
            if (url != null) lifecycleListener?.onPageLoaded(this@WebViewImpl, url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Errors from subresources such as images or scripts are ignored; only a failed main
            // page is logged and reported.
            if (!request.isForMainFrame) return
            logger.error(TAG, "Page error ${error.errorCode}: ${error.description}", null)
            lifecycleListener?.onError(error.errorCode, error.description?.toString(), request.url.toString())
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        // The page's file input goes through the fetcher; no fetcher, no chooser.
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            val fetcher = fetcher ?: return false
            scope.launch {
                val result = fetcher.fetch(
                    fileChooserParams.acceptTypes,
                    fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
                )
                // Any outcome other than a success gives null, which ends the chooser with no file
                // picked.
                val picked = (result as? Outcome.Success)?.obj
                // A single Uri, a List or an Array is accepted, and non-Uri entries are dropped.
                // For example, a list of two Uris and a String gives an array of two. Any other
                // object gives null.
                val uris = when (picked) {
                    is Uri -> arrayOf(picked)
                    is List<*> -> picked.filterIsInstance<Uri>().toTypedArray()
                    is Array<*> -> picked.filterIsInstance<Uri>().toTypedArray()
                    else -> null
                }
                filePathCallback.onReceiveValue(uris)
            }
            // True tells the web view that filePathCallback will be answered later, by the
            // coroutine above.
            return true
        }
    }

    private companion object {
        const val TAG = "WebViewImpl"
    }
}
