/*
 * Checks a round trip through WebViewManager2. The bridge asks for the rectangles of a CFI, a
 * coroutine in the role of the page collects the script request from commandFlow and answers it,
 * and the bridge returns the answer as Android Rects scaled by the display density. Both sides
 * share one scope with the Unconfined dispatcher.
 */
package reader.bridge

import android.content.res.Resources
import android.graphics.Rect
import app.reader.book.ItemWithContent
import app.reader.book.ParsedBookMetadata
import app.reader.webview.ReaderWebViewClient
import app.reader3.ReaderJsBridge.BridgeMessage
import app.reader3.WebViewManager2
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.CfiItem
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import epub.EpubManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.tracking.api.ReaderEventsLogger

/** The page bridge: a script call goes out as a request, and the page's answer comes back mapped. */
@RunWith(RobolectricTestRunner::class)
class BookWebViewBridgeTest {

    /**
     * A logger that ignores every callback, because the test only looks at the bridge's request
     * and result.
     */
    private val logger = object : ReaderEventsLogger {
        override fun onJsError(name: String, options: String) = Unit
        override fun onJsSequencePerformance(options: String) = Unit
        override fun onJsSpinnerTimeout() = Unit
        override fun onOpenError(error: Throwable) = Unit
        override fun onOpenSuccess() = Unit
        override fun onJsParsingError(method: String, details: String?) = Unit
        override fun onInitialLoadingTimeout() = Unit
        override fun onJsStatusRenderingTimeout(method: String) = Unit
    }

    /** No book is opened here, so the WebView client never asks for content. */
    private val noBook = object : EpubManager {
        // Every member that could load a book throws UnsupportedOperationException, so any
        // unexpected use fails the test.
        override val currentSourceFlow = MutableStateFlow<ParsedBookMetadata?>(null)
        override val currentSourceTypeFlow = flowOf(false)
        override suspend fun clear() = Unit
        override suspend fun getOrLoadSource(): ParsedBookMetadata = throw UnsupportedOperationException()
        override suspend fun awaitSource(): ParsedBookMetadata = throw UnsupportedOperationException()
        override suspend fun findChapterForCfi(cfi: CfiItem): String = throw UnsupportedOperationException()
        override suspend fun loadChapterLinks(): List<ItemWithContent> = throw UnsupportedOperationException()
        override suspend fun openEpub(path: String): Any? = throw UnsupportedOperationException()
    }

    @Test
    fun rectsOfACfiAreAskedFromThePageAndMappedToViewPixels() = runBlocking {
        // With Unconfined, the launched collector runs at once on the calling thread until it
        // first suspends. It is therefore already subscribed to commandFlow before the bridge
        // sends its request.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val manager = WebViewManager2(scope, JsCallback(logger, scope), ReaderWebViewClient(noBook), logger)
        val asked = mutableListOf<String>()
        // Stands for the page: answers every script call with one rectangle in CSS pixels.
        scope.launch {
            // Only Request messages get an answer. The answer is the same JSON array of one
            // rectangle for every request.
            manager.commandFlow.filterIsInstance<BridgeMessage.Request>().collect {
                asked += it.requestData
                manager.sendResponse("""[{"left":10,"top":20,"width":30,"height":40}]""")
            }
        }

        val cfi = Cfi.parse("/6/4!,/4/2/1:0,/4/2/1:10")
        // The timeout turns a missing answer into a failure after 5 seconds instead of a hang.
        val rects = withTimeout(5_000) { BookWebViewBridge(manager).getRectsFromCfi(cfi) }

        val density = Resources.getSystem().displayMetrics.density
        // Exactly one script call is expected, with the CFI's string form quoted as its argument.
        assertEquals(listOf("readerJSApi.getRectsFromCFI(\"$cfi\")"), asked)
        // The CSS box left 10, top 20, width 30, height 40 becomes the edges 10, 20, 40 and 60.
        // Each edge is multiplied by density and truncated. At a density of 1.5 that gives
        // Rect(15, 30, 60, 90).
        assertEquals(
            listOf(Rect((10 * density).toInt(), (20 * density).toInt(), (40 * density).toInt(), (60 * density).toInt())),
            rects,
        )
        // Cancels the page collector. It runs in its own scope, so runBlocking would not wait for
        // it or stop it.
        scope.cancel()
    }
}
