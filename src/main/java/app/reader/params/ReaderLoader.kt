/*
 * Loads the current book into the reader WebView and publishes the reader's load state. Each load
 * pass runs in loadReaderInternal under a mutex: it marks loading, reads params, content and
 * metadata, may stop for a paywall or exit, builds HTML at the requested position, waits for
 * rendering, then marks loaded and starts synthesis. Passes are started by the public calls, by
 * later subscription access changes, and by recovery after decryption failures. readerState and
 * spinnerVisible are merged into the published state, and debounced observers log loading or a
 * spinner that lasts ten seconds.
 */
package app.reader.params

import app.book.model.Book
import app.epub.EpubManager
import app.gesture.TouchController
import app.illumination.IlluminationManager
import app.navigation.Router
import app.paywall.PaywallManager
import app.platform.catchAndLogIn
import app.platform.launchSafe
import app.player3.Player2
import app.quotes.QuoteManager
import app.reader.book.ParsedBookMetadata
import reader.content.PaymentSheetPresenter
import reader.content.ReaderContentState
import reader.content.ReaderContentState.ContentLoadState.LoadedContentState
import app.reader.loading.ReaderParamsProvider
import app.reader.logging.ProgressDiffLogger
import reader.tracking.api.ReaderEventsLogger
import app.reader.progress2.BookProgressCache
import app.reader3.WebViewManager2
import app.subscription.access.AccessState
import app.subscription.access.SubscriptionManager
import util.timeout.TimeoutGate
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.android.hasCause
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.DecryptionException
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.webview.HtmlContentBuilder
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ReaderLoader @Inject constructor(
    private val webViewManager: WebViewManager2,
    private val jsCallback: JsCallback,
    private val coroutineScope: CoroutineScope,
    private val illuminationManager: Lazy<IlluminationManager>,
    private val epubManager: EpubManager,
    private val quoteManager: QuoteManager,
    private val bookmarkManager: TouchController,
    private val bookManager: ReaderContentState,
    private val htmlContentBuilder: HtmlContentBuilder,
    private val readerParamsProvider: ReaderParamsProvider,
    private val synthesisUIManager: Player2,
    private val subscriptionManager: SubscriptionManager,
    private val settingsManager: ReaderSettingsManager,
    private val progressDiffLogger: ProgressDiffLogger,
    private val readerEventsLogger: ReaderEventsLogger,
    private val paywallManager: PaywallManager,
    private val router: Router,
    private val destinations: ReaderDestinations,
    private val downloadManager: PaymentSheetPresenter,
) : app.reader.loading.ReaderLoader {

    /**
     * Limits decryption recovery: when isThrottled() returns true the reload is skipped, so a
     * failure that keeps recurring cannot start a new pass each time.
     */
    private val loadTimeout = TimeoutGate(
        API_LOAD_TIMEOUT_MS
    )

    /**
     * Driven only by the JS spinner callbacks; while true, the published state reads LoadingState
     * whatever readerState holds.
     */
    private val spinnerVisible = MutableStateFlow(false)
    /**
     * Written only inside loadReaderInternal while holding loadMutex.
     */
    private val readerState = MutableStateFlow<app.reader.loading.ReaderLoader.LoadState>(app.reader.loading.ReaderLoader.LoadState.LoadingState)

    /**
     * For example, readerState LoadedState with the spinner shown gives LoadingState, and hiding
     * the spinner gives LoadedState again; Eagerly keeps this value current from construction.
     */
    private val stateFlow = combine(readerState, spinnerVisible) { state, spinning ->
        if (spinning) app.reader.loading.ReaderLoader.LoadState.LoadingState else state
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.Eagerly,
        initialValue = app.reader.loading.ReaderLoader.LoadState.LoadingState
    )

    /**
     * True for LoadingState and ErrorState and false only for LoadedState, with the spinner
     * ignored; the initial false is replaced by true once eager collection sees the starting
     * LoadingState.
     */
    private val accessFlow = readerState
        .map {
            it !is app.reader.loading.ReaderLoader.LoadState.LoadedState
        }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Serializes whole load passes so that triggers arriving together run one after another
     * instead of interleaving state writes and WebView loads.
     */
    private val loadMutex = Mutex()

    /**
     * Because readerState starts as LoadingState, the loading-timeout logger fires if no pass
     * finishes within ten seconds of construction.
     */
    init {
        observeSubscriptionChanges()
        observeSpinner()
        observeReaderErrors()
        observeLoadingTimeout()
    }

    /**
     * Reruns a pass only when the last one ended in ErrorState; the check runs inside the launched
     * coroutine, so it sees the state at that moment, not at call time.
     */
    override fun load() {
        coroutineScope.launchSafe {
            if (readerState.value is app.reader.loading.ReaderLoader.LoadState.ErrorState) {
                loadReaderInternal()
            }
        }
    }

    /**
     * Starts an unconditional load pass.
     */
    override fun release() {
        coroutineScope.launchSafe {
            loadReaderInternal()
        }
    }

    override fun events() = stateFlow
    override fun states() = accessFlow

    /**
     * Returns true when the command is consumed: Handled needs no action, and OpenDestination
     * navigates to destinations.target(); any other command returns false for the caller to
     * handle.
     */
    override fun handleCommand(touchResult: JsCommand): Boolean {
        when {
            touchResult == JsCommand.Handled -> {
                return true
            }
            touchResult == JsCommand.OpenDestination -> {
                router.navigate(destinations.target())
                return true
            }
        }
        return false
    }

    /**
     * Watches access for the book from loadNextEpisode; every change after the first resets
     * epubManager and reruns a pass, which checks the paywall again.
     */
    private fun observeSubscriptionChanges() {
        flow {
            val book = bookManager.loadNextEpisode()
            emitAll(subscriptionManager.observeAccess(book, true))
        }
            // The current access value is skipped; only later changes reload the reader.
            .drop(1)
            .onEach { hasAccessToBook ->
                Logger.d("ReaderLoader") { "observeSubscriptionChanges(): hasAccessToBook $hasAccessToBook" }
                epubManager.reset()
                loadReaderInternal()
            }
            .catchAndLogIn(coroutineScope)
    }

    /**
     * debounce passes a state only after it has stayed unchanged for ten seconds, so this logs
     * only a LoadingState that lasted that long.
     */
    private fun observeReaderErrors() {
        readerState
            .debounce(API_LOAD_TIMEOUT_MS)
            .filterIsInstance<app.reader.loading.ReaderLoader.LoadState.LoadingState>()
            .onEach {
                readerEventsLogger.logLoadingTimeout()
            }
            .catchAndLogIn(coroutineScope)
    }

    /**
     * Logs only when the spinner has stayed visible for ten seconds with no further show or hide
     * event.
     */
    private fun observeLoadingTimeout() {
        spinnerVisible
            .debounce(API_LOAD_TIMEOUT_MS)
            .filter { it }
            .onEach {
                readerEventsLogger.logSpinnerTimeout()
            }
            .catchAndLogIn(coroutineScope)
    }

    /**
     * Two separate collectors write the same flag, so the most recent show or hide event decides
     * its value.
     */
    private fun observeSpinner() {
        jsCallback.onShowSpinner
            .onEach {
                spinnerVisible.value = true
            }
            .catchAndLogIn(coroutineScope)

        jsCallback.onHideSpinner
            .onEach {
                spinnerVisible.value = false
            }
            .catchAndLogIn(coroutineScope)
    }

    private suspend fun loadReaderInternal() {
        loadMutex.withLock {
            // Set first so the published state and access flow show a reload in progress, and so
            // the debounced timeout is measured from here.
            readerState.value = app.reader.loading.ReaderLoader.LoadState.LoadingState

            try {
                val bookReaderParams = readerParamsProvider.params
                Logger.d("ReaderLoader") { "loadReader(): bookReaderParams $bookReaderParams" }

                // If content is not LoadedContentState, the cast throws and the catch below turns
                // that into ErrorState.
                val loadedContent = bookManager.loadContent() as LoadedContentState
                val book = loadedContent.serial
                val openAt = bookReaderParams.openAt

                progressDiffLogger.logOpenAt(openAt)

                val metadata = epubManager.loadMetadata()
                // Returning here leaves readerState as LoadingState and the params not marked
                // applied.
                if (showPaywallIfNeeded(metadata)) return

                when (openAt) {
                    is BookReaderParams.OpenAt.FromCfi -> {
                        buildAndShowHtml(metadata, openAt.cfi, openCentered = openAt.openCentered)
                        // Highlighting runs after buildAndShowHtml has waited for rendering, so
                        // the target CFI is already on the page.
                        if (openAt.highlightCfi) {
                            illuminationManager.get().fetchCfi(openAt.cfi)
                        }
                    }
                    is BookReaderParams.OpenAt.FromChapter -> {
                        buildAndShowHtml(metadata, chapterSource = openAt.chapterSource)
                    }
                    null -> {
                        // May be null when the book has neither saved progress nor a cached CFI,
                        // and the HTML is then built with no position.
                        val initialCfi = resolveCfi(book)
                        progressDiffLogger.logInitialCfi(initialCfi)

                        buildAndShowHtml(metadata, initialCfi)
                    }
                }

                // LoadedState is set before synthesis starts, so if startSynthesisFrom throws, the
                // catch replaces it with ErrorState and markApplied is never reached.
                readerState.value = app.reader.loading.ReaderLoader.LoadState.LoadedState
                startSynthesisFrom(bookReaderParams)
                readerParamsProvider.markApplied()
                readerEventsLogger.logReaderLoaded()
            } catch (e: CancellationException) {
                // Cancellation is swallowed here.
            } catch (e: Throwable) {
                Logger.e("ReaderLoader", e) { "loadReader()" }
                readerEventsLogger.logLoadError(e)
                readerState.value = app.reader.loading.ReaderLoader.LoadState.ErrorState(e)

                // Recovery starts only when hasCause matches a DecryptionException in the failure.
                if (e.hasCause { isLocalStoreError(it) }) {
                    reloadOnDecryptionError()
                }
            }
        }
    }

    /**
     * Waits for selection colors, bookmark color and settings before building, then suspends until
     * the WebView reports rendering; callers pass either a CFI or a chapter source, and the other
     * stays null.
     */
    private suspend fun buildAndShowHtml(
        metadata: ParsedBookMetadata,
        cfi: Cfi? = null,
        chapterSource: String? = null,
        openCentered: Boolean = false
    ) {
        val mainSelectionColors = quoteManager.awaitSelection()
        val mainBookmarkColor = bookmarkManager.awaitReady()
        val settings = settingsManager.loadSettings()
        val bookHtmlContent = htmlContentBuilder.buildHtml(
            metadata,
            settings,
            mainSelectionColors,
            mainBookmarkColor,
            cfi,
            chapterSource,
            openCentered
        )
        webViewManager.loadHtml(bookHtmlContent)
        webViewManager.awaitRendered()
    }

    private fun isLocalStoreError(throwable: Throwable): Boolean {
        return when (throwable) {
            is DecryptionException -> true
            else -> false
        }
    }

    /**
     * The book's own progress CFI wins over the cache lookup by uuid; the string found is then
     * converted with toCfi.
     */
    private fun resolveCfi(book: Book): Cfi? {
        return (book.progressOrDefault?.cfi ?: BookProgressCache.getCfi(book.uuid))?.toCfi()
    }

    /**
     * Returns true when the pass must stop. With no serial, a preview or Granted access it returns
     * false; otherwise it shows the end-of-preview paywall if one is available, and exits the
     * screen if not.
     */
    private fun showPaywallIfNeeded(metadata: ParsedBookMetadata): Boolean {
        val book = bookManager.serial ?: return false
        val isPreview = metadata.isPreview
        val access = subscriptionManager.getContentAccess(book)

        return when {
            isPreview || access is AccessState.Granted -> false
            access.isPaywallAvailable() -> {
                paywallManager.showPaywall(PaymentPlace.ReaderScreenEndOfPreview, true)
                true
            }
            else -> {
                router.exit()
                true
            }
        }
    }

    /**
     * Launched separately because it is called while the failing pass still holds loadMutex; after
     * that pass releases the lock, load() finds ErrorState and starts a fresh pass.
     */
    private fun reloadOnDecryptionError() = coroutineScope.launchSafe {
        if (loadTimeout.isThrottled()) return@launchSafe
        Logger.d("ReaderLoader") { "handleDecryptionError(): reload book" }

        val book = bookManager.currentEpisode ?: return@launchSafe
        downloadManager.hide()
        downloadManager.downloadAll()

        AppAnalytics.trackDecryptionErrorHandled(book.uuid)

        load()
    }

    /**
     * first throws when no source has a matching eventValue; since this runs inside
     * loadReaderInternal's try, that failure becomes ErrorState.
     */
    private fun startSynthesisFrom(params: BookReaderParams) {
        val synthesisInfo = params.startSynthesisInfo ?: return
        val source = EvgenAnalytics.StartSynthesisSource.entries.first { it.eventValue == synthesisInfo.synthesisSource }
        synthesisUIManager.restartSynthesis(source)
    }

    companion object {
        /**
         * Ten seconds, shared by the recovery gate and both debounced timeout loggers.
         */
        private const val API_LOAD_TIMEOUT_MS = 10_000L
    }
}
