/*
 * Builds a ReaderSettingsViewModel over the global ReaderPreferences object, a layout view model
 * and a WebView manager. It then checks the settings sent to the page script, and how turning
 * scroll on changes the column count. Proxies answer for the flags manager and the events logger,
 * and an EpubManager that throws on every load stands in for the book. All coroutines run in one
 * Unconfined scope, which is cancelled after the test.
 */
package app.reader.settings

import accessibility.AccessibilityManager
import android.content.Context
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import app.reader.book.ItemWithContent
import app.reader.book.ParsedBookMetadata
import app.reader.js.JsPaddingsBuilder
import app.reader.js.JsSettingsFactory
import app.reader.webview.ReaderWebViewClient
import app.reader3.WebViewManager2
import com.github.terrakok.cicerone.Router
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.cfi.CfiItem
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import epub.EpubManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.bridge.BookWebViewBridge
import reader.layout.ReaderLayoutViewModel
import reader.tracking.api.ReaderEventsLogger

/** The reader's settings: the page script's settings follow the preferences and the screen. */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Unconfined starts coroutines at once on the caller's thread. SupervisorJob keeps one failing
     * child from cancelling the rest until tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    /** Every flag off; only isEnabled is asked. */
    private val flags = Proxy.newProxyInstance(FlagsManager::class.java.classLoader, arrayOf(FlagsManager::class.java)) { _, _, _ ->
        false
    } as FlagsManager

    /**
     * The logger proxy accepts any call and returns Unit, so logged events go nowhere.
     */
    private val logger = Proxy.newProxyInstance(ReaderEventsLogger::class.java.classLoader,
        arrayOf(ReaderEventsLogger::class.java)) { _, _, _ -> Unit } as ReaderEventsLogger

    /** No book is opened here, so the WebView client never asks for content. */
    private val noBook = object : EpubManager {
        // The source flow stays null and the type flow emits false once. Anything waiting for a
        // loaded book therefore never gets one.
        override val currentSourceFlow = MutableStateFlow<ParsedBookMetadata?>(null)
        override val currentSourceTypeFlow = flowOf(false)
        override suspend fun clear() = Unit
        override suspend fun getOrLoadSource(): ParsedBookMetadata = throw UnsupportedOperationException()
        override suspend fun awaitSource(): ParsedBookMetadata = throw UnsupportedOperationException()
        override suspend fun findChapterForCfi(cfi: CfiItem): String = throw UnsupportedOperationException()
        override suspend fun loadChapterLinks(): List<ItemWithContent> = throw UnsupportedOperationException()
        override suspend fun openEpub(path: String): Any? = throw UnsupportedOperationException()
    }

    init {
        // ReaderPreferences is set up with the application context before any test writes to its
        // properties.
        ReaderPreferences.init(context, false, true)
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun jsSettingsFollowThePreferencesAndScrollModeLaysOutOneColumn() = runBlocking {
        // The preferences are set before the view models are built, so the first settings emitted
        // already reflect them.
        ReaderPreferences.fontFamily = ReaderPreferences.FontFamily.CHARTER
        ReaderPreferences.fontSize = 5
        ReaderPreferences.navigationMode = ReaderPreferences.NavigationMode.PAGING
        val layout = ReaderLayoutViewModel(ReaderPreferences, scope)
        val webView = WebViewManager2(scope, JsCallback(logger, scope), ReaderWebViewClient(noBook), logger)
        // The throwing lambda is a dependency that would fail the test if this path called it.
        // Router is a fresh Cicerone router with no navigator attached.
        val settings = ReaderSettingsViewModel(scope, BookWebViewBridge(webView), ReaderPreferences,
            { throw UnsupportedOperationException() }, Router(), JsSettingsFactory(JsPaddingsBuilder(), flags), layout,
            AccessibilityManager(context))

        // Both the screen configuration and the inset are given before waiting, because the
        // settings are derived from the layout state.
        layout.setConfigState(ReaderLayoutViewModel.ScreenConfig(IntSize(1080, 1920), IntRect(0, 0, 0, 0)))
        layout.setInsetState(0)
        // filterNotNull skips null values, and withTimeout fails the test if no settings arrive
        // within five seconds.
        val js = withTimeout(5_000) { settings.jsSettingsFlow.filterNotNull().first() }

        assertEquals("Android_CharterC", js.fontFamily)
        // The page script receives the font, the font size and the scroll setting as strings. Size
        // step 5 arrives as 20.
        assertEquals("20", js.fontSize)
        assertEquals("disable", js.verticalScroll)
        // In paging mode, vertical scrolling is disabled and the layout uses one column.
        assertEquals(1, settings.columnsCount)

        // No wait follows setScrollEnabled, so the scroll state and the column count must already
        // be updated when it returns.
        settings.setScrollEnabled(true)
        assertTrue(settings.isScrollModeEnabled.value)
        assertEquals(0, settings.columnsCount)
    }
}
