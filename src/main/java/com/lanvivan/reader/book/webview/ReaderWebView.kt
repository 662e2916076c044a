/*
 * Sets up the reader's web view and wraps its scripting, loading and scrolling for callers on any
 * thread. Script calls, page loads, zoom settings and programmatic scrolls are posted to the main
 * looper before they touch the view. Scroll positions flow through one relay: attaching seeds an
 * IDLE entry, and each scroll change pushes SCROLLING. A vertical clamp away from offset 0 or a
 * near-right-edge check pushes IDLE with the overscroll flag. While the flowable is subscribed, a
 * timer adds a trailing IDLE once movement stops. A nonzero restricted top keeps scrolling from
 * rising above that offset.
 */
package com.lanvivan.reader.book.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.configureWebView
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.getScreenLocation
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.ReaderWebView.ScrollState.IDLE
import com.lanvivan.reader.book.webview.ReaderWebView.ScrollState.SCROLLING
import com.lanvivan.reader.book.webview.request.JsRequest
import delegates.disposableDelegate
import com.jakewharton.rxrelay2.BehaviorRelay as BehaviorSubject2
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers.computation
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class ReaderWebView constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : WebView(context, attributeSet) {

    lateinit var name: String
        private set

    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest ScrollInfo and replays it to each new subscriber.
     */
    private val scrollChangedRelay = BehaviorSubject2.create<ScrollInfo>()

    private var scrollIdleDisposable: Disposable? by disposableDelegate()

    var isTouchable: Boolean = true

    var isZoomEnabled: Boolean = false
        set(value) {
            field = value
            // Settings are applied on the next main-loop pass, so a value set off the main thread
            // takes effect there; the on-screen zoom buttons stay hidden even when pinch zoom is
            // on.
            uiHandler.post {
                settings.setSupportZoom(value)
                settings.builtInZoomControls = value
                settings.displayZoomControls = false
            }
        }

    val metrics: ReaderViewMetrics
        get() = ReaderViewMetrics(
            top, width, height, scrollX, scrollY, getScreenLocation().x, getScreenLocation().y
        )

    // Named apart on the JVM: WebView has a getContentWidth() of its own.
    val contentWidth: Int
        @JvmName("getReaderContentWidth") get() = computeHorizontalScrollRange()

    var restrictedTopForScrolling: Int = 0
        private set

    init {
        configureWebView()
        isLongClickable = false
        overScrollMode = OVER_SCROLL_NEVER
        setOnLongClickListener { true }
        // Pages may read files, but scripts loaded from file URLs get no access to other files or
        // origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = true
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptCallback(callback: Any) {
        addJavascriptInterface(callback, CALLBACK_NAME)
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // Reporting the event as handled keeps it from the page, so taps, scrolls and selection
        // all stop while untouchable.
        if (!isTouchable) return true
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Runs the script asynchronously on the main thread; the optional callback gets the result as
     * the JSON-encoded string the web view returns.
     */
    fun executeJavascript(js: JsRequest, callback: ((String) -> Unit)? = null) {

        val finalJs = js.asString()

        uiHandler.post {

            Logger.d(name) {
                if (JS_LOG_ENABLED) "executeJavascript(): $finalJs" else "Script sent to WebView"
            }

            evaluateJavascript(finalJs) { jsResult ->
                Logger.d(name) {
                    if (JS_LOG_ENABLED) "executeJavascript() (callback): $jsResult" else "Script result received"
                }
                callback?.invoke(jsResult)
            }
        }
    }

    suspend fun executeJavascriptSuspend(js: JsRequest): String {

        // Resumes with the result from executeJavascript's callback, which evaluateJavascript runs
        // on the main thread.
        return suspendCoroutine { continuation ->
            executeJavascript(js) {
                continuation.resume(it)
            }
        }
    }

    fun loadHtml(html: String) {
        uiHandler.post {
            // Relative URLs in the markup resolve against the asset path, and the view's name is
            // recorded as the history URL; setWebViewName must have run first, since name is
            // lateinit.
            loadDataWithBaseURL(ASSET_PATH, html, "text/html; charset=UTF-8", null, name)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Seeds the relay so subscribers see the current position as IDLE right away.
        scrollChangedRelay.accept(ScrollInfo(scrollX, scrollY, IDLE))
    }

    override fun onDetachedFromWindow() {
        scrollIdleDisposable = null
        super.onDetachedFromWindow()
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // A vertical clamp at offset 0 is the top edge and is ignored; any other vertical clamp
        // emits IDLE with the overscroll flag.
        if (scrollY != 0 && clampedY) {
            scrollChangedRelay.accept(ScrollInfo(scrollX, scrollY, IDLE, true))
        }
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        scrollChangedRelay.accept(ScrollInfo(scrollX, scrollY, SCROLLING))
    }

    /**
     * The idle timer is scheduled from doOnNext, so trailing idle events appear only while
     * something is subscribed; LATEST keeps slow consumers on the newest position.
     */
    fun onScrollChangedFlowable(): Flowable<ScrollInfo> =
        scrollChangedRelay.toFlowable(LATEST).doOnNext(::scheduleIdleEvent)

    // Visibility changes are forwarded only when the window becomes visible
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) super.onWindowVisibilityChanged(visibility)
    }

    // Keeps vertical scrolling from going above restrictedTopForScrolling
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
        val restrictedTop = restrictedTopForScrolling
        // Example: restricted top 40, scrollY 50 and deltaY -30 would land at 20, so the delta
        // becomes -10 and scrolling stops at 40; already at 40, the delta is 0 and the call
        // returns false without scrolling.
        if (restrictedTop != 0 && scrollY + deltaY < restrictedTopForScrolling) {
            val fixedDeltaY = restrictedTopForScrolling - scrollY
            if (fixedDeltaY != 0) {
                return super.overScrollBy(
                    deltaX,
                    fixedDeltaY,
                    scrollX,
                    scrollY,
                    scrollRangeX,
                    scrollRangeY,
                    maxOverScrollX,
                    maxOverScrollY,
                    isTouchEvent
                )
            }
            return false
        }
        return super.overScrollBy(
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

    fun postHorizontalOverscrollEventIfNeeded() {

        uiHandler.post {
            // The one-pixel slack counts a position just short of the right end: content 3000 wide
            // in a 1000 view gives a limit of 2000, and scrollX 1999 already qualifies.
            if (scrollX + 1 >= contentWidth - width) {
                scrollChangedRelay.accept(ScrollInfo(scrollX, scrollY, IDLE, true))
            }
        }
    }

    fun restrictScrollingToEntireTop(restrict: Boolean) {
        restrictedTopForScrolling = if (restrict) {
            // Zero disables the check in overScrollBy, so turning the restriction off removes the
            // limit entirely.
            context.getDimensionPixelOffset(R.dimen.spacing_x)
        } else {
            0
        }
    }

    fun scroll(x: Int, y: Int, onCompletedAction: (() -> Unit)? = null) {

        // Example: a horizontal range of 3000 accepts x from 0 to 2999.
        val allowedX = x >= 0 && x < computeHorizontalScrollRange()

        // The target must keep a full viewport of content below it (the bottom-most offset, or 0 on
        // a page no taller than the view, included) and must not lie above the restricted top;
        // out-of-range targets are ignored and the callback never runs.
        val allowedY = y >= restrictedTopForScrolling && y <= maxOf(0, computeVerticalScrollRange() - measuredHeight)

        if (allowedX && allowedY) {
            uiHandler.post {
                scrollTo(x, y)
                // The completion action runs on a new background thread, not the main thread,
                // after scrollTo has been called.
                onCompletedAction?.let { thread { it.invoke() } }
            }
        }
    }

    fun setWebViewName(name: String) {
        this.name = "bookmateplus://$name"
    }

    // Emits an IDLE event once scrolling has stopped for IDLE_SAMPLING_RATE ms
    private fun scheduleIdleEvent(info: ScrollInfo) {

        // Each SCROLLING event disposes the pending timer and starts a new one on the computation
        // scheduler. When it fires, an IDLE event at that event's position is emitted on the main
        // thread. IDLE events schedule nothing.
        if (info.state == SCROLLING && scrollChangedRelay.value?.state != IDLE) {

            scrollIdleDisposable?.dispose()

            scrollIdleDisposable = Single.timer(IDLE_SAMPLING_RATE, MILLISECONDS, computation())
                .observeOn(mainThread())
                .subscribe { scrollChangedRelay.accept(ScrollInfo(info.x, info.y, IDLE)) }
        }
    }

    enum class ScrollState { SCROLLING, IDLE }

    data class ScrollInfo(val x: Int, val y: Int, val state: ScrollState, val isOverscroll: Boolean = false)

    companion object {
        private const val ASSET_PATH = "file:///android_asset"
        private const val CALLBACK_NAME = "Android"
        private const val IDLE_SAMPLING_RATE = 1000L
        private const val JS_LOG_ENABLED = true
    }
}
