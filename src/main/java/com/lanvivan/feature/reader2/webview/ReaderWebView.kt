/*
 * Provides a reader WebView that reports its scroll position as a stream, keeps vertical scrolling
 * below an optional top limit, and sends calls to a page-side JavaScript API. The scroll callbacks
 * push ScrollInfo values into a relay. For each subscriber, observeScrollState restarts a
 * one-second timer on every SCROLLING update, and the timer later emits IDLE at the same position.
 * JavaScript runs through evaluateJavascript on the main thread, and the result comes back either
 * through a callback or by resuming a suspended caller. setWebViewName must be called before the
 * posted blocks of executeJavascript or loadHtml run, because those blocks read the lateinit name.
 */
package com.lanvivan.feature.reader2.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.lanvivan.common.Delegates2
import com.lanvivan.common.android.Dimens
import com.lanvivan.common.android.ViewSizes
import com.lanvivan.common.android.WebViewSetup
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.ui.PageMetrics
import com.lanvivan.feature.reader2.webview.request.JsRequest
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class ReaderWebView(context: Context,
                             attributeSet: AttributeSet?)
    : WebView(context, attributeSet) {

    companion object {}

    lateinit var name: String
        private set

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The relay keeps the latest ScrollInfo and replays it to each new subscriber, and
     * scheduleIdleEvent reads the same latest value.
     */
    private val scrollRelay = BehaviorRelay.create<ScrollInfo>()
    /**
     * A value of 0 means no limit; any other value is the smallest scrollY that overScrollBy and
     * scroll will accept.
     */
    var restrictedTopForScrolling = 0
        private set

    private var scrollIdleDisposable: Disposable? by Delegates2.disposable()

    init {
        WebViewSetup.configure(this)

        isLongClickable = false
        overScrollMode = OVER_SCROLL_NEVER
        setOnLongClickListener { true }
        settings.apply {
            this.allowFileAccessFromFileURLs = false
            this.allowUniversalAccessFromFileURLs = false
            this.allowFileAccess = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Emits IDLE at the current position on attach, so subscribers start from a settled state.
        scrollRelay.accept(ScrollInfo(scrollX, scrollY, ScrollState.IDLE))
    }

    override fun onDetachedFromWindow() {
        scrollIdleDisposable = null
        super.onDetachedFromWindow()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Every scroll change is reported as SCROLLING; the matching IDLE arrives only from the
        // timer in scheduleIdleEvent.
        scrollRelay.accept(ScrollInfo(l, t, ScrollState.SCROLLING))
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // A vertical clamp at a non-zero offset is reported at once as IDLE with isOverscroll set,
        // without waiting for the timer.
        if (scrollY != 0 && clampedY) {
            scrollRelay.accept(ScrollInfo(scrollX, scrollY, ScrollState.IDLE, true))
        }
    }

    // Only visibility changes to VISIBLE are passed on to the WebView
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            super.onWindowVisibilityChanged(visibility)
        }
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        return when {
            // Example: the limit is 24, scrollY is 30 and deltaY is -10, so 20 is below 24 and the
            // delta becomes 24-30=-6, stopping exactly at 24. If scrollY is already 24 the
            // distance is 0 and no scroll happens. From scrollY 10 a small delta is replaced by
            // +14.
            restrictedTopForScrolling != 0
                    && scrollY + deltaY < restrictedTopForScrolling -> {
                val distancePixels = restrictedTopForScrolling - scrollY
                if (distancePixels != 0) {
                    super.overScrollBy(deltaX, distancePixels, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
                } else {
                    false
                }
            }
            else -> super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
        }
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // When touchable is false, the event is consumed here and never reaches the WebView.
        return if (!touchable) {
            true
        } else {
            super.dispatchTouchEvent(motionEvent)
        }
    }

    var touchable: Boolean = true

    final override fun getContentWidth(): Int = computeHorizontalScrollRange()

    /**
     * Computed fresh on each read; totalWidth and totalHeight come from the screen size, not from
     * the view size.
     */
    val metrics: PageMetrics
        get() {
            return PageMetrics(
                    topSpace = top,
                    width = width,
                    height = height,
                    scrollX = scrollX,
                    scrollY = scrollY,
                    totalWidth = ViewSizes.screenSize(this@ReaderWebView).x,
                    totalHeight = ViewSizes.screenSize(this@ReaderWebView).y)
        }

    fun setRestrictedTopEnabled(enabled: Boolean) {
        restrictedTopForScrolling = if (enabled) {
            // The limit comes from a dimension resource converted to pixels.
            Dimens.pixelSize(context, R.dimen.spacing_x)
        } else {
            0
        }
    }

    /**
     * Targets above the restricted top, past the last full-page offset (scroll range minus
     * measured height, at least 0), or outside the horizontal range are ignored. The scroll itself
     * is posted to the main thread, and extra then runs on a new background thread, not on the main
     * thread.
     */
    fun scroll(x: Int, y: Int, extra: (() -> Unit)? = null) {
        // Example: a scroll range of 3000 and a measured height of 1000 allow y from the limit up
        // to 2000, so y=2500 is dropped without any callback.
        val scrollableHeight = computeVerticalScrollRange()
        if (restrictedTopForScrolling > y ||
                y > maxOf(0, scrollableHeight - measuredHeight) ||
                x < 0 ||
                x >= computeHorizontalScrollRange()) return
        mainHandler.post {
            scrollTo(x, y)

            extra?.let {
                thread {
                    extra()
                }
            }
        }
    }

    fun setWebViewName(name: String) {
        // The prefixed name serves as the log tag in executeJavascript and as the history URL in
        // loadHtml.
        this.name = "bookmateplus://$name"
    }

    fun addJsInterface(callback: Any) {
        // The page's JavaScript sees the callback object as the global Android.
        addJavascriptInterface(callback, "Android")
    }

    private fun scheduleIdleEvent(scrollInfo: ScrollInfo) {
        // Only SCROLLING events restart the timer, and the previous timer is disposed first, so an
        // IDLE is emitted only once 1000 ms pass with no further scrolling. The IDLE emitted by
        // the timer passes through here again but fails the state check.
        if (scrollInfo.state == ScrollState.SCROLLING && scrollRelay.value.state != ScrollState.IDLE) {
            scrollIdleDisposable?.dispose()
            scrollIdleDisposable = Single.timer(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        scrollRelay.accept(ScrollInfo(scrollInfo.x, scrollInfo.y, ScrollState.IDLE))
                    }
        }
    }

    suspend fun evaluateJavascriptSuspend(script: String): String {
        return withContext(Dispatchers.Main) {
            // evaluateJavascript is invoked on the main thread via Dispatchers.Main, and the
            // caller stays suspended until the WebView delivers its result string.
            suspendCoroutine<String> { cont ->
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "WebViewTag", "[JS_API] --> $script", null)
                }
                evaluateJavascript(script) { result ->
                    val resultPriority = Logger.Priority.DEBUG
                    if (resultPriority >= Logger.minPriority) {
                        Logger.log(resultPriority, "WebViewTag", "[JS_API] <-- $result", null)
                    }
                    cont.resume(result)
                }
            }
        }
    }

    fun executeJavascript(js: JsRequest, callback: ((String) -> Unit)?) {
        val script = js.asString()
        mainHandler.post {
            // The name is read inside the posted block, so it must already be set when the block
            // runs, not when executeJavascript is called.
            val tag = name
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, tag, "executeJavascript(): $script", null)
            }
            evaluateJavascript(script) { result ->
                val callbackTag = name
                val callbackPriority = Logger.Priority.DEBUG
                if (callbackPriority >= Logger.minPriority) {
                    Logger.log(callbackPriority, callbackTag, "executeJavascript() (callback): $result", null)
                }
                // The callback runs on the main thread; a null result throws here.
                callback?.invoke(result!!)
            }
        }
    }

    suspend fun executeJavascriptSuspend(js: JsRequest): String {
        // No switch to Main is needed because executeJavascript posts to the main handler itself;
        // the callback's result resumes the continuation.
        return suspendCoroutine { continuation ->
            executeJavascript(js, continuation::resume)
        }
    }

    suspend fun callJsApiNumber(funName: String, number: Number): String {
        // The number is placed into the script as text, e.g. funName "goTo" and 3 give
        // readerJSApi.goTo(3).
        return evaluateJavascriptSuspend("readerJSApi.$funName($number)")
    }

    suspend fun callJsApiObject(funName: String, obj: Any): String {
        // The object is serialized by Gson into a JSON literal passed as the single argument.
        return evaluateJavascriptSuspend("readerJSApi.$funName(${gson.toJson(obj)})")
    }

    suspend fun callJsApiPairs(funName: String, pairs: Array<out Pair<String, Any?>>): String {
        val json = when {
            // Empty pairs produce a call with no arguments, readerJSApi.f(); with duplicate keys,
            // toMap keeps the last value.
            pairs.isEmpty() -> ""
            else -> JSONObject(pairs.toMap()).toString()
        }
        return evaluateJavascriptSuspend("readerJSApi.$funName($json)")
    }

    fun loadHtml(html: String) {
        mainHandler.post {
            // With the asset folder as base URL, relative resource paths in the HTML resolve to
            // app assets.
            loadDataWithBaseURL("file:///android_asset",
                    html,
                    "text/html; charset=UTF-8",
                    null,
                    name)
        }
    }

    /**
     * LATEST keeps only the newest value under backpressure. doOnNext runs once per subscriber,
     * and all subscribers share the single idle timer field.
     */
    fun observeScrollState(): Flowable<ScrollInfo> = scrollRelay.toFlowable(BackpressureStrategy.LATEST)
            .doOnNext(this::scheduleIdleEvent)

    var zoomEnabled: Boolean = false
        set(value) {
            // The field updates immediately, but the WebView settings change only when the posted
            // block runs; the on-screen zoom controls stay hidden either way.
            field = value
            mainHandler.post {
                settings.setSupportZoom(value)
                settings.builtInZoomControls = value
                settings.displayZoomControls = false
            }
        }

    enum class ScrollState {
        SCROLLING, IDLE
    }

    /**
     * isOverscroll is true only for the event that onOverScrolled emits.
     */
    data class ScrollInfo(val x: Int,
                          val y: Int,
                          val state: ScrollState,
                          val isOverscroll: Boolean = false)
}
