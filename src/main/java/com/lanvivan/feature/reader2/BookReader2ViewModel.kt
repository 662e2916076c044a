package com.lanvivan.feature.reader2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.book.model.Book2
import app.book.model.isPurchased
import app.reader.js.JsSettingsFactory
import app.reader.progress2.BookProgressCache
import app.reader.sync.ReadingSendScheduler
import app.reader.sync.ReadingTimeTrackerImpl
import app.reader3.WebViewManager2
import com.github.terrakok.cicerone.Router
import app.subscription.access.SubscriptionManager
import app.usecase2.GetBooksUsecase
import bookstate.BookManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.bookmark.BookmarkUsecase
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.feature.reader2.bookmark.impl.ReaderBookmarks
import com.lanvivan.feature.reader2.chapters.ChaptersManager
import com.lanvivan.feature.reader2.components2.image.ImageManager
import com.lanvivan.feature.reader2.feature.navigation.NavigationManager
import com.lanvivan.feature.reader2.keys.KeyEventHandler
import com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewManager
import com.lanvivan.feature.reader2.paywall.ReaderPaywall
import com.lanvivan.feature.reader2.progress.BottomProgressManager
import com.lanvivan.feature.reader2.progress.ProgressManager
import com.lanvivan.feature.reader2.session.ReaderReadingSession
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.feature.rendering.view.PageAppearance
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.webview.HtmlContentBuilder
import configpref.ConfigPrefPresenter
import contentloading.ContentLoadingManager
import controls.ControlsManager
import destinations.Destinations
import dagger.hilt.android.lifecycle.HiltViewModel
import epub.EpubManager
import footnotes.FootnoteManager
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import purchase.PurchaseManager
import reader.layout.ReaderLayoutViewModel
import selection.SelectionManager
import synthesis.SynthesisManager
import timespentapi.ConsumptionSessionManager
import toasts.ToastManager
import usecase.DownloadUsecase

/**
 * The reader screen's state, split into managers that [BookReader2Activity] binds its views to.
 * The book named by the launch params (the "params" extra) is loaded on creation.
 */
@HiltViewModel
class BookReader2ViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val getBooksUsecase: GetBooksUsecase,
    private val subscriptionManager: SubscriptionManager,
    /** The open book and its place in the library; the EPUB manager reads the same holder. */
    val bookManager: BookManager,
    val webViewManager: WebViewManager2,
    val numerationWebViewManager: NumerationWebViewManager,
    val offlineSync: ReadingSendScheduler,
    downloadUsecase: DownloadUsecase,
    router: Router,
    destinations: Destinations,
    consumptionSessionManager: ConsumptionSessionManager,
    bookmarkUsecase: BookmarkUsecase,
    /** The time spent reading, counted from the opening of the reader until it closes. */
    val statistics: ReadingTimeTrackerImpl,
    /** The book's files and metadata; the web view's client serves the page's files from the same manager. */
    private val epubManager: EpubManager,
    private val htmlContentBuilder: HtmlContentBuilder,
    private val jsSettingsFactory: JsSettingsFactory,
) : ViewModel() {

    val params: BookReaderParams = checkNotNull(savedStateHandle.get<BookReaderParams>(PARAMS)) {
        "BookReader2Activity started without \"$PARAMS\""
    }

    val readingSession = ReaderReadingSession(consumptionSessionManager)

    val bookmarks = ReaderBookmarks(viewModelScope, bookmarkUsecase, params.bookInfo)

    val controls = ControlsManager()

    val toasts = ToastManager()

    val footnotes = FootnoteManager(toasts)

    val images = ImageManager()

    val progress = ProgressManager()

    val bottomProgress = BottomProgressManager(progress)

    val chapters = ChaptersManager()

    val navigation = NavigationManager(
        chapterPosition = { cfi -> chapterPosition(cfi) },
        viewportSize = { webViewManager.sizeFlow.value },
        onMenuTap = controls::toggle,
    )

    val navigationManager: NavigationManager
        get() = navigation

    /** The tap zones over the content turn pages and toggle the menu, as navigation decides. */
    val tapZones: NavigationManager
        get() = navigation

    val pageAppearance = PageAppearance { ReaderPreferences.isPageFlipAnimEnabled }

    val keyEvents = KeyEventHandler(navigation)

    /** Reading aloud; no synthesis session is connected to this reader yet, so its start button stays hidden. */
    internal val synthesis = SynthesisManager(viewModelScope, player = null)

    val selectionManager = SelectionManager()

    /** The reader's configuration preferences for the overlay layer that follows them. */
    val configPrefPresenter = ConfigPrefPresenter()

    val paywall = ReaderPaywall(router, destinations) { bookManager.currentBook }

    val contentLoading = ContentLoadingManager(::loadBook)

    val purchase = PurchaseManager(
        scope = viewModelScope,
        subscriptionManager = subscriptionManager,
        currentBook = { bookManager.currentBook },
        downloadBook = { downloadUsecase.startDownload(it, Preferences.bookOffline.downloadOverCellular) },
        removeDownloadedBook = { downloadUsecase.removeBook(it) },
    )

    init {
        loadBook()
    }

    private fun loadBook() {
        contentLoading.onLoading()
        viewModelScope.launch {
            runCatching { getBooksUsecase.fetchBook(params.bookInfo.uuid, viewModelScope) }
                .onSuccess { book ->
                    if (book == null) {
                        contentLoading.onError(NoSuchElementException("No book ${params.bookInfo.uuid}"))
                    } else {
                        onBookLoaded(book)
                    }
                }
                .onFailure {
                    Logger.e(TAG, it) { "loadBook() failed: ${params.bookInfo.uuid}" }
                    contentLoading.onError(it)
                }
        }
    }

    private fun onBookLoaded(book: Book2) {
        bookManager.onBookLoaded(book)
        controls.setBuyButtonState(
            when {
                !subscriptionManager.hasAccessTo(book) -> ControlsManager.BuyButtonState.BuyPlus
                !book.isPurchased -> ControlsManager.BuyButtonState.Bubble
                else -> ControlsManager.BuyButtonState.None
            },
        )
        contentLoading.onLoaded()
        viewModelScope.launch {
            try {
                showContent(book)
            } catch (e: CancellationException) {
                // Cancellation is swallowed here, as in the first commit's ReaderLoader.
            } catch (e: Throwable) {
                Logger.e(TAG, e) { "showContent() failed: ${book.uuid}" }
                contentLoading.onError(e)
            }
        }
    }

    /**
     * Builds the page that boots the JS reader and hands it to the web view, as the first commit's
     * ReaderLoader.buildAndShowHtml does: the book's metadata, the page script's settings for the web view's
     * size, the book's bookmarks, and where to open (the launch params' cfi or chapter, else the saved progress).
     */
    private suspend fun showContent(book: Book2) {
        val metadata = epubManager.loadMetadata()
        // The activity reports the web view's size once it is laid out.
        val size = webViewManager.sizeFlow.first { it.width > 0 && it.height > 0 }
        val settings = jsSettingsFactory.createSettings(
            ReaderPreferences,
            ReaderLayoutViewModel.ScreenConfig(IntSize(size.width, size.height), IntRect.Zero),
            false,
        )
        val openAt = params.openAt
        val html = htmlContentBuilder.buildHtml(
            metadata,
            settings,
            emptyList(),
            bookmarks.bookmarks.value,
            cfi = when (openAt) {
                is BookReaderParams.OpenAt.FromCfi -> openAt.cfi
                is BookReaderParams.OpenAt.FromChapter -> null
                null -> (book.progressOrDefault?.cfi ?: BookProgressCache.getCfi(book.uuid))?.toCfi()
            },
            src = (openAt as? BookReaderParams.OpenAt.FromChapter)?.chapterSource,
            shouldBeCenter = (openAt as? BookReaderParams.OpenAt.FromCfi)?.openCentered ?: false,
        )
        webViewManager.loadHtml(html)
    }

    override fun onCleared() {
        statistics.stop()
        super.onCleared()
    }

    private fun chapterPosition(cfi: String): Double? =
        chapters.chapters.value.firstOrNull { it.cfi == cfi }?.position

    private companion object {
        const val TAG = "BookReader2ViewModel"
        const val PARAMS = "params"
    }
}
