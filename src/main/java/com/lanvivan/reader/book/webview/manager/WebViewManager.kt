/*
 * Bridges the reader's Kotlin side and the JavaScript running in a ReaderWebView: each action
 * builds a request object, sends it with executeJavascript, and turns the reply into an Rx or
 * suspend result. Replies arrive either as a script callback string parsed with gson, or as an
 * event on readerCallback's page-shown or render-ended flowables. Most Rx methods block a
 * jsRequestScheduler thread with blockingGet until that reply comes, so they finish one by one on
 * that scheduler. Failures do not reach callers of the Rx methods: they complete quietly or yield
 * an EMPTY result. The suspend methods instead let parse and cast errors propagate.
 */
package com.lanvivan.reader.book.webview.manager

import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.cfi.NormalizedCfi
import com.lanvivan.feature.cfi.toNormalizedCfi
import com.lanvivan.reader.book.webview.LanvivanWebViewClient
import com.lanvivan.reader.book.webview.ReaderWebView
import com.lanvivan.reader.book.webview.model.result.BookmarkResult
import com.lanvivan.reader.book.webview.model.result.MarkersResult
import com.lanvivan.reader.book.webview.model.result.RawMarkersResult
import com.lanvivan.reader.book.webview.model.result.RawSelectionResult
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.model.result.SelectionResult
import com.lanvivan.reader.book.webview.model.result.ViewPortCfiResult
import com.lanvivan.reader.book.webview.request.AddBookmark
import com.lanvivan.reader.book.webview.request.ChangeContentRequest
import com.lanvivan.reader.book.webview.request.GetTextFromCfi
import com.lanvivan.reader.book.webview.request.GetViewPortCfi
import com.lanvivan.reader.book.webview.request.GetViewportCfiRange
import com.lanvivan.reader.book.webview.request.RenderMarkersRequest
import com.lanvivan.reader.book.webview.request.SelectionRequest
import com.lanvivan.reader.book.webview.request.SettingsRequest
import com.lanvivan.reader.book.webview.request.ShowPageRequest
import com.lanvivan.reader.book.webview.request.TurnPageRequest
import com.lanvivan.reader.book.webview.toJavaRect
import com.lanvivan.reader.book.webview.toJsPoint
import app.reader.progress.drawViewToBitmap
import app.reader.progress.requireWorkerThread
import app.util6.roundUp
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WebViewManager @Inject constructor(
    webViewClient: LanvivanWebViewClient,
    webView: ReaderWebView
) : ContentWebViewManager("reader", "WebViewManager", webView) {

    /**
     * The parent is read once at construction, so construction fails if the web view has no parent
     * that is a View; snapshots draw this wrapper rather than the web view alone.
     */
    private val webViewWrapper: View = webView.parent as View

    init {
        webView.webViewClient = webViewClient
    }

    /**
     * Blocks a jsRequestScheduler thread until the first page-shown event after the turn request;
     * any error only completes the Completable, so callers cannot tell a failed turn from a
     * finished one.
     */
    private fun showPage(next: Boolean): Completable {
        return Completable.fromCallable {
            Completable.create { emitter ->
                if (next) {
                    // The overscroll event is posted only for forward turns, before the script
                    // runs.
                    webView.postHorizontalOverscrollEventIfNeeded()
                }
                // Exactly one of next and previous is true, since previous is always the negation
                // of next.
                val request = TurnPageRequest(next = next, previous = !next)
                // The wait for onPageShownFlowable starts before the script runs, so a
                // page-shown event fired right after the request is still caught.
                readerCallback.onPageShownFlowable.firstOrError()
                    .toCompletable()
                    .doOnComplete {
                        emitter.onComplete()
                    }
                    .subscribe()
                webView.executeJavascript(request)
            }.blockingGet()
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorComplete()
    }

    /**
     * Same wait-then-complete pattern as the page turn, but the request is sent from
     * doOnSubscribe, so the script runs only once the page-shown wait is subscribed.
     */
    fun showPage(page: Int): Completable {
        return Completable.fromCallable {
            readerCallback.onPageShownFlowable.firstOrError()
                .doOnSubscribe {
                    webView.executeJavascript(ShowPageRequest(page))
                }
                .toCompletable()
                .blockingGet()
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorComplete()
    }

    /**
     * The script's callback string is parsed into a BookmarkResult; a parse failure surfaces as an
     * error and is replaced by BookmarkResult.EMPTY.
     */
    fun addBookmark(): Single<BookmarkResult> {
        return Single.create<BookmarkResult> { emitter ->
            webView.executeJavascript(AddBookmark(), callback = { result ->
                emitter.onSuccess(gson.fromJson(result, BookmarkResult::class.java))
            })
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorReturnItem(BookmarkResult.EMPTY)
    }

    fun canScrollHorizontally(direction: Int): Boolean {
        return webView.canScrollHorizontally(direction)
    }

    /**
     * The bitmap is sized to the wrapper's measured size; if the wrapper is unmeasured and either
     * size is 0, createBitmap throws and the Single fails.
     */
    fun captureSnapshotCanvas(): Single<Bitmap> = Single.create { emitter ->
        val bitmap = Bitmap.createBitmap(
            webViewWrapper.measuredWidth, webViewWrapper.measuredHeight, Bitmap.Config.ARGB_8888
        )
        // On a drawing error the same bitmap is still emitted, so subscribers receive an image
        // that may be blank or partly drawn rather than an error.
        webViewWrapper.drawViewToBitmap(
            bitmap = bitmap,
            onCreated = emitter::onSuccess,
            onError = { emitter.onSuccess(bitmap) }
        )
    }

    fun changeContent(
        removeFromStart: List<String>,
        removeFromEnd: List<String>,
        addToStart: String,
        addToEnd: String,
        encoded: Boolean
    ): Single<RenderingResult> {
        // Waits for the next render-ended event, which carries the RenderingResult; the request is
        // sent only after that wait is subscribed, and any error yields RenderingResult.EMPTY.
        return Single.fromCallable {
            readerCallback.onRenderEndedFlowable
                .firstOrError()
                .doOnSubscribe {
                    logTag?.let { tag ->
                        val priority = Logger.Priority.DEBUG
                        // The priority check runs before Logger.log, so nothing is logged below
                        // Logger.minPriority, and nothing at all when logTag is null.
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "changeContent()", null)
                        }
                    }

                    val request = ChangeContentRequest(removeFromStart, removeFromEnd, addToStart, addToEnd, encoded)
                    webView.executeJavascript(request)
                }
                .blockingGet()
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorReturn { RenderingResult.EMPTY }
    }

    fun changeSettings(settingsRequestParams: SettingsRequest.RequestParams): Single<RenderingResult> {
        // Follows the same render-ended wait as changeContent, so a settings change resolves with
        // the rendering that follows it.
        return Single.fromCallable {
            readerCallback.onRenderEndedFlowable
                .firstOrError()
                .doOnSubscribe {
                    logTag?.let { tag ->
                        val priority = Logger.Priority.DEBUG
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "changeSettings()", null)
                        }
                    }
                    val request = SettingsRequest(settingsRequestParams)
                    webView.executeJavascript(request)
                }
                .blockingGet()
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorReturn { RenderingResult.EMPTY }
    }

    /**
     * Runs on an io thread, which the requireWorkerThread checks inside create and map rely on;
     * the script callback string is parsed into a RawSelectionResult there.
     */
    private fun createRawSelection(startPoint: Point,
                                   endPoint: Point,
                                   granularity: SelectionRequest.Granularity): Single<RawSelectionResult> {
        return Single
            .create<String> { emitter ->
                requireWorkerThread()
                logTag?.let { tag ->
                    val priority = Logger.Priority.DEBUG
                    if (priority >= Logger.minPriority) {
                        Logger.log(
                            priority,
                            tag,
                            "createSelection(): from $startPoint to $endPoint, granularity = $granularity",
                            null
                        )
                    }
                }

                val request = createSelectionRequest(startPoint, endPoint, granularity)

                webView.executeJavascript(request, callback = {
                    emitter.onSuccess(it)
                })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(::mapToRawSelectionResult)
    }

    /**
     * @return [SelectionResult.EMPTY] if the selection cannot be created.
     */
    fun createSelection(startPoint: Point,
                        endPoint: Point,
                        granularity: SelectionRequest.Granularity,
                        progress: Int?
    ): Single<SelectionResult> {
        // Blocks a jsRequestScheduler thread while the raw selection is made on io; progress is
        // passed through unchanged, and rects are converted with toJavaRect.
        return Single.fromCallable {
            createRawSelection(startPoint, endPoint, granularity)
                .map { rawSelection ->
                    requireWorkerThread()
                    SelectionResult(
                        rawSelection.cfi,
                        progress,
                        rawSelection.text,
                        rawSelection.rects.map { it.toJavaRect() },
                        rawSelection.truncated
                    )
                }
                .blockingGet() as SelectionResult
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorReturnItem(SelectionResult.EMPTY)
    }

    private fun createSelectionRequest(startPoint: Point,
                                       endPoint: Point,
                                       granularity: SelectionRequest.Granularity): SelectionRequest {
        // Point conversion and rounding must happen off the main thread, as the check enforces.
        requireWorkerThread()
        val jsStartPoint = startPoint.toJsPoint()
        val jsEndPoint = endPoint.toJsPoint()
        // Each coordinate is converted with toJsPoint and then passed through roundUp before being
        // sent to the script.
        return SelectionRequest(
            jsStartPoint.x.roundUp(),
            jsStartPoint.y.roundUp(),
            jsEndPoint.x.roundUp(),
            jsEndPoint.y.roundUp(),
            granularity
        )
    }

    private fun mapToRawMarkersResult(result: String): RawMarkersResult {
        requireWorkerThread()
        // A null parse result becomes RawMarkersResult.EMPTY, so callers never see null.
        return gson.fromJson(result, RawMarkersResult::class.java) ?: RawMarkersResult.EMPTY
    }

    private fun mapToRawSelectionResult(result: String): RawSelectionResult {
        requireWorkerThread()
        // Same null fallback as the markers parser, giving RawSelectionResult.EMPTY.
        return gson.fromJson(result, RawSelectionResult::class.java) ?: RawSelectionResult.EMPTY
    }

    /**
     * Renders cfi-s on chapter view.
     */
    private fun renderRawMarkers(cfis: List<String>) =
        Single.create<String> { emitter ->
            requireWorkerThread()
            // The callback's raw string is emitted as is; JSON parsing happens in the map step on
            // io.
            webView.executeJavascript(RenderMarkersRequest(markersCfi = cfis), callback = { result ->
                emitter.onSuccess(result)
            })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(::mapToRawMarkersResult)

    val restrictedTopForScrolling: Int
        get() = webView.restrictedTopForScrolling

    fun restrictScrollingToEntireTop(restrict: Boolean) {
        webView.restrictScrollingToEntireTop(restrict)
    }

    /**
     * Scrolls the web view to [x], [y].
     */
    fun scrollTo(x: Int = 0, y: Int = 0): Completable {
        // Blocks a jsRequestScheduler thread until the web view reports that the scroll has
        // finished; any error just completes.
        return Completable.fromCallable {
            Completable.create { emitter ->
                webView.scroll(x, y, onCompletedAction = {
                    emitter.onComplete()
                })
            }.blockingGet()
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorComplete()
    }

    /**
     * Only rects is carried over, each converted with toJavaRect.
     */
    private fun RawMarkersResult.RawMarkerPosition.toMarkerPosition() =
        MarkersResult.MarkerPosition(
            rects = rects.map { it.toJavaRect() }
        )

    /**
     * Renders markers for the given cfis on io, then converts every raw position; any failure
     * yields MarkersResult.EMPTY.
     */
    fun renderMarkers(cfis: List<String>): Single<MarkersResult> {
        return Single.fromCallable {
            renderRawMarkers(cfis).map { rawMarkersResult ->

                requireWorkerThread()

                MarkersResult(
                    positions = rawMarkersResult.positions.map { it.toMarkerPosition() },
                )
            }.blockingGet() as MarkersResult
        }
            .subscribeOn(jsRequestScheduler)
            .onErrorReturnItem(MarkersResult.EMPTY)
    }

    suspend fun getTextFromCfi(cfi: NormalizedCfi): String {
        // Returns the script result directly, with no JSON parsing and no fallback value.
        return webView.executeJavascriptSuspend(GetTextFromCfi(cfi))
    }

    suspend fun getViewportCFIRange(): NormalizedCfi {
        // The cast to String and the gson parse can throw; unlike the Rx methods, these errors
        // reach the caller.
        val result = webView.executeJavascriptSuspend(GetViewportCfiRange()) as String
        return gson.fromJson(result, ViewPortCfiResult::class.java).cfi.toNormalizedCfi()
    }

    fun onScrollChangedFlowable(): Flowable<ReaderWebView.ScrollInfo> {
        return webView.onScrollChangedFlowable()
    }

    fun setTouchable(isTouchable: Boolean) {
        webView.isTouchable = isTouchable
    }

    suspend fun getViewPortCfi(): NormalizedCfi {
        // Parsed through the same ViewPortCfiResult path as getViewportCFIRange, only the request
        // sent differs.
        val result = webView.executeJavascriptSuspend(GetViewPortCfi()) as String
        return gson.fromJson(result, ViewPortCfiResult::class.java).cfi.toNormalizedCfi()
    }

    /**
     * Adds the current scroll offsets from metrics; for example, point (10, 20) with scrollX 0 and
     * scrollY 300 becomes (10, 320).
     */
    fun toScreenAbsolute(point: Point): Point {
        return Point(
            point.x + metrics.scrollX,
            point.y + metrics.scrollY
        )
    }

    fun showNextPage(): Completable = showPage(next = true)

    fun showPreviousPage(): Completable = showPage(next = false)
}
