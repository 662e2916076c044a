/*
 * Checks that a load request from WebViewManager2 reaches a Robolectric-backed ReaderWebView2. An
 * EventSink collects the manager's loadStateFlow and acts on the WebView. Afterwards the HTML
 * handed to the WebView is read back from its shadow, and the manager's load state must be Loaded.
 */
package reader.webview

import androidx.test.core.app.ApplicationProvider
import app.reader.book.ItemWithContent
import app.reader.book.ParsedBookMetadata
import app.reader.webview.ReaderWebViewClient
import app.reader3.ReaderJsBridge.LoadState
import app.reader3.ReaderWebView2
import app.reader3.WebViewManager2
import com.lanvivan.feature.cfi.CfiItem
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import epub.EpubManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reader.tracking.api.ReaderEventsLogger

/** Loading a page: the manager's load request reaches the reader's WebView, which reports it loaded. */
@RunWith(RobolectricTestRunner::class)
class EventSinkTest {

    /**
     * A logger that ignores every callback, since only the load path is checked.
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
    fun loadRequestLoadsTheHtmlIntoTheWebView() = runBlocking {
        // Unconfined makes the launched collection start at once on the calling thread, so the
        // sink is subscribed before loadHtml runs.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val manager = WebViewManager2(scope, JsCallback(logger, scope), ReaderWebViewClient(noBook), logger)
        val webView = ReaderWebView2(ApplicationProvider.getApplicationContext())
        // EventSink acts as the FlowCollector of loadStateFlow, so it sees each load state the
        // manager moves to.
        scope.launch { manager.loadStateFlow.collect(EventSink(webView, manager)) }

        // loadHtml suspends until the load finishes. The timeout turns a stalled load into a
        // failure after 5 seconds.
        withTimeout(5_000) { manager.loadHtml("<p>page</p>") }

        // The shadow keeps the arguments of the last loadDataWithBaseURL call, so this checks the
        // HTML passed on without changes.
        assertEquals("<p>page</p>", shadowOf(webView).lastLoadDataWithBaseURL.data)
        // The flow's current value must have moved on to Loaded once loadHtml returned.
        assertEquals(LoadState.Loaded, manager.loadStateFlow.value)
        // Cancels the collector, which lives in its own scope and would not be stopped by
        // runBlocking.
        scope.cancel()
    }
}
