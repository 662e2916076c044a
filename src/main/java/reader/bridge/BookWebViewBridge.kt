/*
 * Exposes the reader's JavaScript page API as typed suspend calls, each forwarding a fixed method
 * name and arguments to WebViewManager2.callJsApi. Commands that need no answer, such as paging,
 * undo or repaint, just send the call. Queries go through executeWithResult, which retries while
 * the page reports it is still rendering, then parses the JSON reply with the manager's Gson into
 * a JS model type. Returned models are then mapped to app types such as CfiRange, Rect or
 * JsCommand.
 */
package reader.bridge

import android.graphics.Point
import android.graphics.Rect
import app.book.model.ReaderQuote
import app.book.model.UserBookmark
import app.reader3.WebViewManager2
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.feature.reader2.webview.model.js.JsBookmark
import com.lanvivan.feature.reader2.webview.model.js.JsCfiRange
import com.lanvivan.feature.reader2.webview.model.js.JsRect
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import com.lanvivan.feature.reader2.webview.model.js.JsTouchResultMapper
import com.lanvivan.feature.reader2.webview.model.js.RawJsTouchResult
import com.lanvivan.feature.reader2.webview.model.js.selection.Granularity
import com.lanvivan.feature.reader2.webview.model.js.selection.JsSelectionRequest
import com.lanvivan.feature.reader2.webview.model.js.selection.JsSelectionResult
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import com.lanvivan.reader.book.webview.toJsPoint
import reader.geometry.PointRectMapper
import mapper.toCfiRange
import mapper.toJsBookmark
import mapper.toJsQuote

/**
 * JavaScript API — typed wrapper around WebViewManager2.callJsApi().
 *
 * Each method corresponds to a function on the JavaScript side of the
 * WebView.
 */
class BookWebViewBridge @Inject constructor(
    private val webViewManager: WebViewManager2,
) {

    suspend fun prevPage() {
        webViewManager.callJsApi(method = "prevPage", arrayOf())
    }

    suspend fun nextPage() {
        webViewManager.callJsApi(method = "nextPage", arrayOf())
    }

    suspend fun undo() {
        webViewManager.callJsApi(method = "undo", arrayOf())
    }

    suspend fun redo() {
        webViewManager.callJsApi(method = "redo", arrayOf())
    }

    suspend fun goToFileBySrc(src: String) {
        webViewManager.callJsApi(method = "goToFileBySrc", arrayOf(src))
    }

    /**
     * The caller passes a fraction that is scaled to a percentage for JS, so 0.25 is sent as 25.0.
     */
    suspend fun changeBookProgress(percent: Double) {
        webViewManager.callJsApi(method = "changeBookProgressInPercent", arrayOf(percent * 100))
    }

    suspend fun runRepaint(settings: JsSettings) {
        webViewManager.callJsApi(method = "runRepaint", arrayOf(settings))
    }

    suspend fun goToCfi(cfi: Cfi, animated: Boolean) {
        webViewManager.callJsApi(method = "goToCFI", arrayOf(cfi.toString(), animated))
    }

    /**
     * Throws IllegalStateException when getCfi yields null, for example after a rendering timeout
     * or a parse failure.
     */
    suspend fun getCfiRange(): CfiRange {
        return getCfi() ?: error("Failed getting cfi")
    }

    suspend fun getCfi(): CfiRange? {
        val jsCfiRange = executeWithResult(method = "getCFI", type = JsCfiRange::class.java)
        return jsCfiRange?.toCfiRange()
    }

    suspend fun touch(point: Point): JsCommand? {
        // The whole call, including any rendering retries in executeWithResult, must finish within
        // 100 ms or the touch result is treated as null.
        val mapToJsTouchAction = withTimeoutOrNull(timeMillis = 100L) {
            executeWithResult(
                method = "touch",
                type = RawJsTouchResult::class.java,
                point.toJsPoint()
            )
        }

        // Uses plain let rather than ?.let, so a timed-out (null) raw result is still handed to
        // the mapper. Because 20 + 40 + 80 ms already exceeds 100 ms, the loop can never get past
        // its third delay here.
        return mapToJsTouchAction.let(JsTouchResultMapper::toJsTouchAction)
    }

    suspend fun createSelection(
        from: Point,
        to: Point,
        granularity: Granularity
    ): JsSelectionResult? {
        val request = JsSelectionRequest(
            startPoint = from.toJsPoint(),
            endPoint = to.toJsPoint(),
            granularity = granularity
        )
        // Returns null under the same conditions as executeWithResult: the page never finished
        // rendering or the reply failed to parse.
        return executeWithResult(method = "createSelection", type = JsSelectionResult::class.java, request)
    }

    suspend fun setBookmarks(list: List<UserBookmark>) {
        webViewManager.callJsApi(method = "setBookmarks", arrayOf(list.map { it.toJsBookmark() }))
    }

    suspend fun setQuotes(list: List<ReaderQuote>) {
        webViewManager.callJsApi(method = "setQuotes", arrayOf(list.map { it.toJsQuote() }))
    }

    suspend fun createBookmark(): JsBookmark? {
        return executeWithResult(method = "createBookmark", type = JsBookmark::class.java)
    }

    suspend fun getRectsFromCfi(cfi: Cfi): List<Rect> {
        // A null result, whether from a timeout or a parse error, becomes an empty list, so
        // callers cannot tell failure from a CFI with no rects.
        return executeWithResult(method = "getRectsFromCFI", type = Array<JsRect>::class.java, cfi.toString())
            ?.map(PointRectMapper::toRect) ?: emptyList()
    }

    // Calls the JS method, retrying with a doubling delay while the page is still rendering,
    // then parses the result; returns null if rendering never finished or parsing failed.
    private suspend fun <T> executeWithResult(method: String, type: Class<T>, vararg requests: Any): T? {
        // The arguments are re-spread on each call, so every retry sends the same payload as the
        // first attempt.
        var result = webViewManager.callJsApi(method, arrayOf(*requests))
        var index = 0
        var timeout = 20L
        // index++ is evaluated only while the result still equals the rendering status, giving at
        // most 6 retries (7 calls in all). The delays are 20, 40, 80, 160, 320 and 640 ms,
        // totalling 1260 ms plus the time spent in awaitRendered.
        while (result == RENDERING_STATUS && index++ < MAX_POLL_COUNT) {
            delay(timeout)

            // wait page to be rendered before the request
            webViewManager.awaitRendered()

            result = webViewManager.callJsApi(method, arrayOf(*requests))
            timeout *= 2
        }

        // Reached only when all retries also returned the rendering status.
        if (result == RENDERING_STATUS) {
            webViewManager.readerEventsLogger.onJsStatusRenderingTimeout(method)
            return null
        }

        return try {
            webViewManager.gson.fromJson(result, type)
        } catch (e: Throwable) {
            // The Logger entry is filtered by minPriority, but the parsing-error event below is
            // always reported.
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "BaseWebViewManager",
                    "executeWithResult(): js parsing error. method $method, result $result",
                    e
                )
            }
            webViewManager.readerEventsLogger.onJsParsingError(method, result)
            null
        }
    }

    companion object {
        /**
         * Matched by exact string equality, so a status reply with any other spacing or key order
         * is treated as a real result and passed to Gson.
         */
        private const val RENDERING_STATUS = "{\"status\":\"rendering\"}"
        private const val MAX_POLL_COUNT = 6
    }
}
