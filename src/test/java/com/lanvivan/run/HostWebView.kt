package com.lanvivan.run

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.net.HttpURLConnection
import java.net.URL

/**
 * The host's web view (Robolectric's, which has no engine behind it) measured and placed as a view: it takes the size
 * and place its layout gives it, as a device's web view does, where the host's stays 0 x 0. The reader lays its pages
 * out for the web view's size, and waits for one before it hands the page over. A page named by its http(s) address is
 * loaded as a device's web view loads it: fetched from its server with the headers given and handed to the view, its
 * client told on the main thread that the page started and finished, or of the main frame's error when the server
 * can't be reached.
 */
@Implements(WebView::class)
class HostWebView : ShadowWebView() {

    @RealObject
    private lateinit var webView: WebView

    @Implementation
    protected fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        View::class.java.getDeclaredMethod("setMeasuredDimension", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(webView, View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec))
    }

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, webView).setFrame(left, top, right, bottom)

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        super.loadUrl(url, additionalHttpHeaders)
        if (!url.startsWith("http://") && !url.startsWith("https://")) return
        val client = webViewClient ?: WebViewClient()
        val main = Handler(Looper.getMainLooper())
        main.post { client.onPageStarted(webView, url, null) }
        val page = runCatching {
            (URL(url).openConnection() as HttpURLConnection).run {
                additionalHttpHeaders?.forEach { (name, value) -> setRequestProperty(name, value) }
                val body = (if (responseCode >= 400) errorStream else inputStream)?.use { it.readBytes().decodeToString() }.orEmpty()
                (contentType?.substringBefore(';')?.trim() ?: "text/html") to body
            }
        }
        main.post {
            page.onSuccess { (mimeType, body) ->
                super.loadDataWithBaseURL(url, body, mimeType, "utf-8", url)
                client.onPageFinished(webView, url)
            }.onFailure { error ->
                client.onReceivedError(webView, MainFrameRequest(Uri.parse(url), additionalHttpHeaders.orEmpty()),
                    ConnectionError(error.toString()))
            }
        }
    }

    /** The main frame's request of a page. */
    private class MainFrameRequest(private val url: Uri, private val headers: Map<String, String>) : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = headers
    }

    /** The error a web view gives when it can't connect to the page's server. */
    private class ConnectionError(private val description: String) : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_CONNECT
        override fun getDescription(): CharSequence = description
    }

    /** The view's own placing, which the web view hands to its engine. */
    @ForType(View::class)
    private interface ViewFrame {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}
