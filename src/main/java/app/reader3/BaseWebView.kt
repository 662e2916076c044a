/*
 * Base WebView for reader pages. It sets up a JavaScript-enabled view with no scrollbars and no
 * long-press, exposes a bridge object to page scripts, and wraps evaluateJavascript as a suspend
 * call that logs each script and its result. Subclasses supply a tag that is used for logging and
 * in the history URL when HTML is loaded against the app's asset directory. Vertical scrolling is
 * bounded below by restrictedTop in both scroll and overScrollBy, and touch input can be switched
 * off entirely.
 */
package app.reader3

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import app.version.AppBuildInfo
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.configureWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BaseWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lowest allowed vertical scroll offset; it is reported by getRestrictedTopForScrolling and
     * enforced by scroll and overScrollBy.
     */
    private var restrictedTop = 0
    private var touchable: Boolean = true
    var onSizeChangedListener: ((Size) -> Unit)? = null
    var onScrollChangedListener: ((l: Int, t: Int) -> Unit)? =
        null

    init {
        configureWebView()
        isLongClickable = false
        overScrollMode = View.OVER_SCROLL_NEVER
        // Returning true consumes the long click, so the WebView's default long-press handling
        // does not run.
        setOnLongClickListener { true }
        with(settings) {
            allowFileAccessFromFileURLs = false
            allowFileAccess = true
            javaScriptEnabled = true
        }
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // While touch is disabled, every event is reported as handled and never reaches the page.
        if (!touchable) return true
        return super.dispatchTouchEvent(motionEvent)
    }

    fun addJsBridge(callback: Any) {
        // Page scripts reach the callback as the global object named Android; only its
        // @JavascriptInterface methods are callable on modern API levels.
        addJavascriptInterface(callback, "Android")
    }

    fun getRestrictedTopForScrolling(): Int = restrictedTop

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    fun clearPage() {
        loadUrl("about:blank")
    }

    abstract fun getWebViewTag(): String

    /**
     * Switches to the main thread, which WebView calls require, and suspends until
     * JsResultCallback resumes with the result string; if the callback never fires, the caller
     * stays suspended.
     */
    suspend fun evaluateJs(script: String): String? {
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val webViewTag = getWebViewTag()
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, webViewTag, "[JS_API] --> $script", null)
                }
                evaluateJavascript(script, JsResultCallback(this@BaseWebView, continuation))
            }
        }
    }

    fun loadHtml(html: String) {
        // Each line of the page is logged separately, and only when build logging is enabled and
        // debug priority passes the logger's minimum.
        if (AppBuildInfo.getInstance().isLoggingEnabled()) {
            html.lines().forEach {
                val webViewTag = getWebViewTag()
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, webViewTag, "[JS_LOAD_HTML] $it", null)
                }
            }
        }
        // The asset base URL lets relative references resolve against bundled assets; the history
        // URL combines the custom scheme with the subclass tag.
        loadDataWithBaseURL(
            "file:///android_asset",
            html,
            "text/html; charset=UTF-8",
            null,
            "readerapp://${getWebViewTag()}"
        )
    }

    /**
     * Example: with a vertical range of 3000 and a height of 1000, y must lie between
     * restrictedTop and 2000, and x must be at least 0 and below the horizontal range.
     */
    fun scroll(x: Int, y: Int, onScrollEnded: (() -> Unit)? = null) {
        // Scrolls above restrictedTop, below the bottom-most scroll position, or outside the horizontal
        // range are dropped silently, and onScrollEnded is then never called.
        if ((restrictedTop > y || y > maxOf(0, computeVerticalScrollRange() - measuredHeight)) || (x < 0 || x >= computeHorizontalScrollRange())) {
            return
        }
        // The scroll is posted to the main looper so callers may use any thread; onScrollEnded
        // runs on a new background thread after scrollTo, not on the main thread.
        mainHandler.post {
            scrollTo(x, y)
            onScrollEnded?.let { scrollEnd ->
                thread {
                    scrollEnd()
                }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.invoke(l, t)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChangedListener?.invoke(Size(w, h))
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // Only a change to VISIBLE is passed to WebView; changes to hidden states never reach
        // super.
        if (visibility == View.VISIBLE) {
            super.onWindowVisibilityChanged(visibility)
        }
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // An upward move that would end above restrictedTop is shortened to end exactly there.
        // Example: restrictedTop 100, scrollY 120 and deltaY -80 give clampedDeltaY -20. When
        // already at restrictedTop, it returns false without calling super.
        val result = if (restrictedTop != 0 && scrollY + deltaY < restrictedTop) {
            val clampedDeltaY = restrictedTop - scrollY
            if (clampedDeltaY == 0) {
                false
            } else {
                super.overScrollBy(
                    deltaX,
                    clampedDeltaY,
                    scrollX,
                    scrollY,
                    scrollRangeX,
                    scrollRangeY,
                    maxOverScrollX,
                    maxOverScrollY,
                    isTouchEvent
                )
            }
        } else {
            super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
        }
        return result
    }

    private class JsResultCallback constructor(
        private val webView: BaseWebView,
        private val continuation: Continuation<String?>
    ) : ValueCallback<String> {

        override fun onReceiveValue(string: String?) {
            onJsResult(string)
        }

        /**
         * Logs the raw result at debug level, then resumes the coroutine suspended in evaluateJs
         * with it.
         */
        fun onJsResult(string: String?) {
            val webViewTag = webView.getWebViewTag()
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, webViewTag, "[JS_API] <-- $string", null)
            }
            continuation.resume(string)
        }

    }

    companion object
}
