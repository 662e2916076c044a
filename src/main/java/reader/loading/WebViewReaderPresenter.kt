/*
 * Drives a web-view book reader through its loading lifecycle. A state machine moves from empty
 * through initial, loading, loaded and error states, and all state changes are posted to
 * stateScheduler. Opening a book resets state, subscribes to scroll and retry signals, and starts
 * an initial load. Later scroll positions are turned into page info and decide whether a
 * neighbouring chunk is loaded backward or forward. Each load prepares data on backgroundScheduler
 * and renders back on stateScheduler. It draws markers, bookmarks and highlights, then commits a
 * LoadedState. Settings changes re-render the web view and patch the rendered result into
 * whichever state is current.
 */
package reader.loading

import android.graphics.Bitmap
import app.analytics11.AnalyticsEventReporter
import app.layout.model.Chunk
import app.marker3.Marker
import app.reader.progress.checkState
import app.reader.progress.extractRange
import app.reader.progress.normalizeCfi
import app.reader.progress.requireState
import app.reader.progress.requireWorkerThread
import app.signal.BookLoadingRetryViewModel
import app.signal.MediaElementsViewModel
import app.signal.ViewScrollViewModel
import app.util.disposableDelegate
import app.util.reportUnexpected
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.ReaderEntryPoint
import com.lanvivan.reader.book.ReaderMarker
import com.lanvivan.reader.book.feature.bookmark.BookmarkManager
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializer
import com.lanvivan.reader.book.feature.rendering.presenter.state.ReaderPresenterState.LoadingDirection
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.EmptyState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.ErrorState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.InitialState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.LoadedState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.LoadingState
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState.PageInfo
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.MetadataRxCompat
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.request.SettingsRequest
import dagger.Lazy
import illumination.IlluminationManager
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import notch.NotchManager
import reader.markers.MarkersManager
import tracking.ReaderTracker
import javax.inject.Inject

class WebViewReaderPresenter @Inject constructor(
    markersManager: MarkersManager,
    private val bookmarkManager: Lazy<BookmarkManager>,
    bookLoadingViewModel: LoadingStateSource,
    bookLoadingInDirectionViewModel: BookLoadingInDirectionViewModel,
    bookLoadingRetryViewModel: BookLoadingRetryViewModel,
    viewScrollViewModel: ViewScrollViewModel,
    mediaElementsViewModel: MediaElementsViewModel,
    webViewManager: WebViewManager,
    private val notchManager: NotchManager,
    private val lorleVikInitializer: LorleVikInitializer,
    document: Document,
    bookReader: BookReader,
    private val readerTracker: ReaderTracker,
    private val illuminationManager: IlluminationManager,
    stabilityMetrics: AnalyticsEventReporter
): BookChunkPresenter(
    "WebViewReaderPresenter",
    markersManager,
    document,
    bookReader.listeners,
    bookReader.observers,
    viewScrollViewModel,
    mediaElementsViewModel,
    bookLoadingViewModel,
    webViewManager,
    bookLoadingRetryViewModel,
    bookLoadingInDirectionViewModel,
    stabilityMetrics,
    bookReader
) {

    /**
     * Reads and writes are synchronized, so scroll callbacks, background work and stateScheduler
     * can touch the state without racing. The setter has side effects that run on every
     * assignment, including assignments of an equal value.
     */
    @get:Synchronized
    @set:Synchronized
    override var currentState: WebViewReaderPresenterState = EmptyState
        set(value) {
            logIfEnabled(Logger.Priority.VERBOSE) { "[$instanceId] currentState: $value" }
            // The field is stored before the scroll restriction and onStateChanged run, so both
            // see the new state and not the previous one.
            field = value
            // The scroll restriction is recomputed from the loaded chunk of the new state. Each
            // transition, even to EmptyState, resets whether the web view may only scroll to the
            // very top.
            val readingStateInfoProvider = getReadingStateInfoProvider(navigationMode)
            webView.restrictScrollingToEntireTop(
                readingStateInfoProvider.isScrollRestrictedToTop(value.loadedChunk)
            )
            onStateChanged(value)
        }
    /**
     * Each field holds one kind of subscription. The class only ever releases these by assigning a
     * new value or null to them; it never calls dispose on them directly.
     */
    private var openDisposable: Disposable? by disposableDelegate()
    private var requestObserveDisposable: Disposable? by disposableDelegate()
    private var loadingContentDisposable: Disposable? by disposableDelegate()
    private var checkCanContinueOrTryToResolveExceptionDisposable: Disposable? by disposableDelegate()
    private var retryLoadingRequestDisposable: Disposable? by disposableDelegate()

    // The message is built only when the tag is set and the priority passes the logger's threshold.
    private inline fun logIfEnabled(
        priority: Logger.Priority,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        // With no log tag, nothing is logged at any priority and the message lambda is never run.
        val tag = logTag ?: return
        if (priority >= Logger.minPriority) {
            Logger.log(priority, tag, message(), throwable)
        }
    }

    /**
     * Called once per openBook, after resetPresenterState has cleared the previous subscriptions.
     */
    private fun subscribeToStateChanges() {
        // The state and navigation mode are captured as each scroll event arrives, before the hop
        // to stateScheduler. Events are dropped unless the state is rendered and its mode matches
        // the presenter's mode. distinctUntilChanged on the page number means several scrolls
        // within one page produce only one request.
        requestObserveDisposable = viewScrollViewModel.observeScrollChanges()
            .map { scrollChanged -> Triple(scrollChanged, currentState, navigationMode) }
            .filter { triple -> isScrollOrPagingMode(triple) }
            .observeOn(stateScheduler)
            .map { triple -> buildRequestInfo(triple) }
            .distinctUntilChanged { triple -> extractPage(triple) }
            .subscribe { triple -> handleRequestTriple(triple) }
        // A retry re-runs the request logic for the current state on stateScheduler, like a scroll
        // would.
        retryLoadingRequestDisposable = bookLoadingRetryViewModel.observeRetryRequests()
            .observeOn(stateScheduler)
            .subscribe { onRetryRequest() }
    }

    // ---------------------------------------------------------------------------------------
    // Request state
    // ---------------------------------------------------------------------------------------
    private fun buildCfiHighlight(
        requestInfo: BookChunkPresenter.InitialRequestInfo,
        chunk: Chunk
    ): Marker? {
        // A highlight is built only for a CFI request that asks for it. Chapter, progress and
        // other requests always get null here.
        return if (requestInfo is BookChunkPresenter.InitialRequestInfo.CfiRequest && requestInfo.shouldHighlight) {
            buildHighlight(requestInfo, chunk, "cfiHighlight")
        } else {
            null
        }
    }

    private fun buildHighlight(
        requestInfo: BookChunkPresenter.InitialRequestInfo.CfiRequest,
        chunk: Chunk,
        @Suppress("SameParameterValue") type: String
    ): Marker? {
        // blockingGet holds the calling thread until the resolver answers. Here that is
        // stateScheduler, inside renderInitialChunk.
        val cfi = document.cfiResolver
            .resolve(requestInfo.cfi)
            .blockingGet()
        // The resolved CFI is normalized against the blocks of the rendered chunk. If the position
        // cannot be expressed inside this chunk, the range is null and no marker is produced.
        val cfiRange = normalizeCfi(requestInfo.cfi, chunk.blocks, cfi!!)?.extractRange()
        return if (cfiRange != null) {
            // The marker carries the given type, the resolved range, an empty text and a fixed
            // blue color.
            Marker(type, cfiRange, "", null, Color.BLUE)
        } else {
            null
        }
    }

    private fun isScrollOrPagingMode(
        triple: Triple<
                ReaderScrollingContract.ScrollChangedInfo,
                WebViewReaderPresenterState,
                ReaderPreferences.NavigationMode
                >
    ): Boolean {
        val (
            _,
            state,
            navigationMode
        ) = triple
        // Both the state's own mode and the presenter's current mode must agree. For example, a
        // state rendered in SCROLL mode while the presenter has already switched to PAGING yields
        // false, so scroll events from a stale layout are ignored.
        val isScrollMode = state.navigationMode == ReaderPreferences.NavigationMode.SCROLL &&
                navigationMode == ReaderPreferences.NavigationMode.SCROLL
        val isPagingMode = state.navigationMode == ReaderPreferences.NavigationMode.PAGING &&
                navigationMode == ReaderPreferences.NavigationMode.PAGING
        // Unrendered states never pass, whatever their mode, so nothing is requested before the
        // first render finishes.
        return state.isRendered && (isScrollMode || isPagingMode)
    }

    private fun handleError(
        e: Throwable,
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState,
        direction: LoadingDirection,
    ) {
        val initialErrorMessage = "[$instanceId] handleError(): progress = ${pageInfo.progress}"
        // ReaderEntryPoint failures are logged as warnings without the throwable; every other
        // failure is logged as an error with its stack.
        when (e) {
            is ReaderEntryPoint -> logIfEnabled(Logger.Priority.WARNING) { initialErrorMessage }
            else -> logIfEnabled(Logger.Priority.ERROR, e) { initialErrorMessage }
        }
        // A ReaderMarker failure only hides the loading indicator for its direction. The state is
        // left as it was and no error is shown.
        if (e is ReaderMarker) {
            if (direction == LoadingDirection.INITIAL) {
                hideInitialLoading()
            } else {
                hideDirectionLoading()
            }
        } else {
            val error = toErrorState(e)
            val errorMessageRes = getErrorMessageRes(error)

            // Every other failure wraps the state that was being loaded in an ErrorState. This
            // happens before the UI is told, so listeners reacting to the error already see
            // ErrorState.
            currentState = ErrorState(e, state)
            if (direction == LoadingDirection.INITIAL) {
                onInitialLoadingError(errorMessageRes, error)
            } else {
                onDirectionLoadingError(direction, errorMessageRes, error)
            }
        }
    }

    private fun handleRequest(
        requestPageInfo: PageInfo,
        state: WebViewReaderPresenterState,
        navigationMode: ReaderPreferences.NavigationMode,
    ) {
        logIfEnabled(Logger.Priority.DEBUG) { "handleRequest(): requestPageInfo = $requestPageInfo, state = $state" }
        // EmptyState has no request to serve, so reaching here before openBook or after release
        // fails this check.
        check(state !== EmptyState) { "state = $state" }
        // Stays true for every request that actually starts loading content.
        var isContentLoading = true
        val loadingObservable = when {
            // A first load, or a retry after an error that happened before anything was rendered,
            // starts over from the initial request.
            state is InitialState || (state is ErrorState && !state.isRendered) -> {
                loadChunkFromState(state, navigationMode)
            }

            // A load is already running. It is replaced only when a different direction is now
            // needed. For example, while FORWARD is loading the user scrolls back, so BACKWARD is
            // needed: the FORWARD load is cancelled and then the BACKWARD one starts.
            state is LoadingState -> {
                val direction = determineLoadingDirection(requestPageInfo, state)
                if (direction != null && direction != state.direction) {
                    cancelActiveLoading()
                        .subscribeOn(Schedulers.trampoline())
                        .andThen(loadChunkForDirection(requestPageInfo, state, direction))
                } else {
                    // The same direction, or no direction, keeps the running load. Only the
                    // progress is reported.
                    isContentLoading = false
                    completeWithoutLoading(requestPageInfo)
                }
            }

            // After a successful load, or an error after rendering, a neighbouring chunk is loaded
            // only if the position calls for it.
            state is LoadedState || state is ErrorState -> {
                val direction = determineLoadingDirection(requestPageInfo, state)
                if (direction != null) {
                    loadChunkForDirection(requestPageInfo, state, direction)
                } else {
                    isContentLoading = false
                    completeWithoutLoading(requestPageInfo)
                }
            }

            else -> throw IllegalStateException("state = $state")
        }
        val disposable = loadingObservable.subscribe()
        // A real load takes the content slot and clears the no-load slot. A no-load completion
        // goes to the other slot, so it never replaces and cuts off a content load that is still
        // running.
        if (isContentLoading) {
            loadingContentDisposable = disposable
            checkCanContinueOrTryToResolveExceptionDisposable = null
        } else {
            checkCanContinueOrTryToResolveExceptionDisposable = disposable
        }
    }

    /**
     * Converts a raw scroll event into PageInfo using the reading-state provider for the captured
     * mode and the current web view metrics. The state and mode are passed through unchanged.
     */
    private fun buildRequestInfo(
        triple: Triple<
                ReaderScrollingContract.ScrollChangedInfo,
                WebViewReaderPresenterState,
                ReaderPreferences.NavigationMode
                >
    ): Triple<PageInfo, WebViewReaderPresenterState, ReaderPreferences.NavigationMode> {
        val (
            scrollChangedInfo,
            state,
            navigationMode
        ) = triple
        val pageInfo = toRenderingState(
            getReadingStateInfoProvider(navigationMode),
            webView.metrics,
            state,
            scrollChangedInfo
        )
        return Triple(
            pageInfo,
            state,
            navigationMode
        )
    }

    // ---------------------------------------------------------------------------------------
    // Loading and rendering
    // ---------------------------------------------------------------------------------------
    private fun loadChunkFromState(
        state: WebViewReaderPresenterState,
        navigationMode: ReaderPreferences.NavigationMode
    ): Completable = rxSingle {
        // -1.0 means that the request carries no starting progress.
        when (val requestInfo = state.initialRequestInfo) {
            is BookChunkPresenter.InitialRequestInfo.ChapterRequest ->
                document.getChapterProgress(requestInfo.chapterId)

            is BookChunkPresenter.InitialRequestInfo.ProgressRequest ->
                requestInfo.progress

            else -> -1.0
        }
    }
        .flatMapCompletable { progress ->
            loadChunkAtProgress(state, navigationMode, progress)
        }

    /**
     * The -1.0 marker becomes null, so withLoadingProgress starts without a known progress. Any
     * failure of the initial load is routed to handleLoadError.
     */
    private fun loadChunkAtProgress(
        state: WebViewReaderPresenterState,
        navigationMode: ReaderPreferences.NavigationMode,
        progress: Double
    ): CompletableSource {
        return withLoadingProgress(
            progress.takeUnless { it == -1.0 },
            loadAndRenderFromInitialState(state, navigationMode),
            { error -> handleLoadError(error) },
            stateScheduler
        )
    }

    /**
     * This is the key for distinctUntilChanged. Two events with a null page count as the same, so
     * only the first of them passes.
     */
    private fun extractPage(
        triple: Triple<PageInfo, *, *>
    ): Int? {
        return triple.first.page
    }

    /**
     * An initial load has no page position yet, so the error is reported with PageInfo.ZERO and
     * the INITIAL direction. That choice makes the UI show the full-screen error and not a
     * directional one.
     */
    private fun handleLoadError(
        error: Throwable
    ) {
        handleError(
            error,
            PageInfo.ZERO,
            currentState,
            LoadingDirection.INITIAL
        )
    }

    private fun handleRequestTriple(
        triple: Triple<
                PageInfo,
                WebViewReaderPresenterState,
                ReaderPreferences.NavigationMode
                >
    ) {
        handleRequest(triple.first, triple.second, triple.third)
    }

    /**
     * Order matters. The LoadingState is set first on stateScheduler, so commitChunkState later
     * finds a LoadingState. Numeration setup and chunk preparation then run on
     * backgroundScheduler, and rendering returns to stateScheduler because it reads and writes the
     * state.
     */
    private fun loadAndRenderFromInitialState(
        state: WebViewReaderPresenterState,
        navigationMode: ReaderPreferences.NavigationMode
    ): Completable {
        return trackLoading(
            Completable.fromAction {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "loadAndRenderFromInitialState(): doOnSubscribe"
                }
                // The InitialState or ErrorState being replaced is kept as the previous state.
                // Cancelling can then return to it through cancelActiveContentLoadingInternal.
                currentState = LoadingState(
                    LoadingDirection.INITIAL,
                    state,
                    PageInfo.ZERO
                )
            }
                .subscribeOn(stateScheduler)
                .observeOn(backgroundScheduler)
                .doOnComplete {
                    // Numeration is initialized for the current mode before the first chunk is
                    // prepared. It runs only if the state change above completed.
                    lorleVikInitializer.initialize(
                        numerationSource(null),
                        navigationMode
                    )
                }
                .andThen(
                    prepareInitialChunk(state.initialRequestInfo)
                )
                .doOnSubscribe {
                    logIfEnabled(Logger.Priority.DEBUG) {
                        "[$instanceId] prepareInitialChunk(): initialRequestInfo = ${state.initialRequestInfo}, doOnSubscribe"
                    }
                }
                .doOnSuccess { chunkInfo ->
                    logIfEnabled(Logger.Priority.DEBUG) {
                        "[$instanceId] prepareInitialChunk(): " +
                                "initialRequestInfo = ${state.initialRequestInfo}, chunk.start = ${chunkInfo.chunk.start}, " +
                                "chunk.end = ${chunkInfo.chunk.end}, chunk.blocks = ${chunkInfo.chunk.blocks}" +
                                "doOnSuccess"
                    }
                }
                .flatMap { chunkInfo ->
                    zipInitialLoadingInputs(chunkInfo)
                }
                .observeOn(stateScheduler)
                .flatMapCompletable { loadingInfo ->
                    renderInitialChunk(loadingInfo)
                }
        )
            .doOnComplete {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "[$instanceId] loadAndRenderFromInitialState(): doOnComplete"
                }
            }
            .doOnDispose {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "[$instanceId] loadAndRenderFromInitialState(): doOnDispose $currentState"
                }
            }
    }

    /**
     * Sets InitialState before handling, so handleRequest takes its first branch and starts an
     * initial load at PageInfo.ZERO.
     */
    private fun requestInitialPage(
        requestInfo: BookChunkPresenter.InitialRequestInfo
    ) {
        val initialState = InitialState(requestInfo)
        currentState = initialState
        handleRequest(PageInfo.ZERO, initialState, navigationMode)
    }

    private fun resetToEmpty() {
        currentState = EmptyState
    }

    /**
     * Runs on stateScheduler. The chunk is rendered synchronously, and the loaded state is
     * committed only after markers, the CFI illumination and bookmarks have all finished.
     */
    private fun renderInitialChunk(
        loadingInfo: InitialLoadingInfo
    ): CompletableSource {
        val chunkInfo = loadingInfo.initialChunkInfo

        logIfEnabled(Logger.Priority.WARNING) { "[$instanceId] renderInitialChunk(): start" }
        val renderingResult = renderChunkContent(
            chunkInfo.requestInfo,
            chunkInfo.chunk,
            chunkInfo.initialPosition,
            chunkInfo.initialAnchor,
            loadingInfo.language,
            loadingInfo.notchInfo
        )
        logIfEnabled(Logger.Priority.WARNING) { "[$instanceId] renderInitialChunk(): complete" }
        // The loading view model and the tracker are told as soon as the content is drawn, before
        // markers and bookmarks are added.
        bookLoadingViewModel.onInitialContentRendered(bookReader.loadingKey)
        readerTracker.onBookRendered()

        logRenderingDebugInfoIfNeeded(chunkInfo.chunk, renderingResult)

        // The rendering result decides the mode. Scroll data without pages means SCROLL, and pages
        // without scroll data means PAGING. If both or neither are present, the mode is null and
        // the require below throws.
        val mode = when {
            renderingResult.scroll != null && renderingResult.pages == null ->
                ReaderPreferences.NavigationMode.SCROLL

            renderingResult.scroll == null && renderingResult.pages != null ->
                ReaderPreferences.NavigationMode.PAGING

            else -> null
        }

        require(mode != null) {
            "renderingResult = $renderingResult"
        }

        val progress = getReadingStateInfoProvider(mode)
            .calculateProgress(chunkInfo.chunk, renderingResult, webView.metrics)

        // The LoadedState is built from the LoadingState as it is at this moment, before
        // updateChunkInfo below replaces it.
        val commitState = LoadedState(
            currentState,
            chunkInfo.chunk,
            renderingResult,
            progress
        )
        // The chunk is recorded in the current state before the markers are drawn, so the scroll
        // restriction in the state setter already accounts for it.
        updateChunkInfo(chunkInfo.chunk)
        val cfiHighlight = buildCfiHighlight(chunkInfo.requestInfo, chunkInfo.chunk)
        // The three drawing steps run concurrently through mergeWith. If any of them fails, the
        // commit is skipped and the error reaches the handler passed to withLoadingProgress.
        return renderMarkers(
            loadingInfo.markers + listOfNotNull(cfiHighlight)
        )
            .mergeWith(
                loadCfiHighlight(chunkInfo.requestInfo)
            )
            .mergeWith(
                bookmarkManager.get().renderBookmarks(chunkInfo.chunk)
            )
            .andThen(Completable.fromAction { commitChunkState(commitState) })
    }

    /**
     * The language, the markers for the chunk's blocks and the notch info are fetched in parallel
     * on backgroundScheduler. Zip waits for all three, and a failure in any one fails the initial
     * load.
     */
    private fun zipInitialLoadingInputs(
        chunkInfo: BookChunkPresenter.InitialChunkInfo
    ): SingleSource<InitialLoadingInfo> {
        val blocks = chunkInfo.chunk.blocks
        return Singles.zip(
            MetadataRxCompat.getLanguage(document.metadata)
                .subscribeOn(backgroundScheduler),
            document.markerProvider.getMarkers(blocks)
                .subscribeOn(backgroundScheduler),
            notchManager.getNotchInfo()
                .subscribeOn(backgroundScheduler)
        ) { language, markers, notchInfo ->
            InitialLoadingInfo(
                initialChunkInfo = chunkInfo,
                language = language,
                markers = markers,
                notchInfo = notchInfo
            )
        }
    }

    /**
     * Holds the prepared chunk together with everything renderChunkContent and renderMarkers need,
     * so the render step has no further lookups.
     */
    private data class InitialLoadingInfo(
        val initialChunkInfo: BookChunkPresenter.InitialChunkInfo,
        val language: String,
        val markers: List<Marker>,
        val notchInfo: NotchManager.NotchInfo
    )

    private fun loadCfiHighlight(
        requestInfo: BookChunkPresenter.InitialRequestInfo
    ): Completable {
        /**
         * When the request does not ask for illumination, any existing illumination is cleared, so
         * none is left over from an earlier position.
         */
        return rxCompletable {
            if (requestInfo is BookChunkPresenter.InitialRequestInfo.CfiRequest &&
                requestInfo.shouldIlluminate
            ) {
                val cfi = toCfi(requestInfo.cfi)
                illuminationManager.illuminate(cfi, true)
            } else {
                illuminationManager.clearIllumination()
            }
        }
    }

    private fun loadChunkForDirection(
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState,
        direction: LoadingDirection
    ): Completable {
        // Directional loads need a real page position. EMPTY and ZERO belong to initial or no-op
        // requests, so either one fails the check here.
        checkState(!listOf(PageInfo.EMPTY, PageInfo.ZERO).contains(pageInfo))
        // A progress of negative infinity means no usable progress, so it is passed on as null.
        val startProgress = pageInfo.progress.takeIf { it != Double.NEGATIVE_INFINITY }
        return withLoadingProgress(
            startProgress,
            loadChunkWithDirection(pageInfo, state, direction),
            { error -> handleError(error, pageInfo, currentState, direction) },
            stateScheduler
        )
    }

    /**
     * Sets LoadingState on stateScheduler, builds the next chunk from the one already loaded on
     * backgroundScheduler, fetches its markers, and renders on stateScheduler.
     */
    private fun loadChunkWithDirection(
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState,
        direction: LoadingDirection
    ): Completable {
        return Completable.fromAction {
            setLoadingState(direction, state, pageInfo)
        }
            .subscribeOn(stateScheduler)
            .observeOn(backgroundScheduler)
            .andThen(
                prepareChunkLoadingInfoFromExisting(direction, state.loadedChunk)
            )
            .doOnSubscribe {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "[$instanceId] prepareChunkLoadingInfoFromExisting(): " +
                            "progress = ${pageInfo.progress}, doOnSubscribe"
                }
            }
            .doOnSuccess {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "[$instanceId] prepareChunkLoadingInfoFromExisting(): " +
                            "progress = ${pageInfo.progress}, doOnSuccess"
                }
            }
            .flatMap { loadingInfo ->
                loadMarkersForLoadingInfo(loadingInfo)
            }
            .observeOn(stateScheduler)
            .flatMapCompletable { pair ->
                renderChunkWithLoadingInfo(pageInfo, pair)
            }
            .doOnSubscribe {
                // The direction indicator is shown when the chain is subscribed. It is hidden both
                // on completion and on dispose, so a cancelled load does not leave it on screen.
                startDirectionLoading(direction)
            }
            .doOnComplete { completeDirectionLoading() }
            .doOnDispose { disposeDirectionLoading() }
            .doOnComplete {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "[$instanceId] loadAndRenderFromLoadedState(): " +
                            "doOnSuccess, progress = ${pageInfo.progress}"
                }
            }
            .doOnDispose {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "[$instanceId] loadAndRenderFromLoadedState(): doOnDispose $currentState"
                }
            }
    }

    private fun updateChunkInfo(chunk: Chunk) {
        // Only Loading and Loaded states carry a chunk to replace. Every other state is reassigned
        // unchanged, which still runs the setter's side effects.
        currentState = when (val state = currentState) {
            is LoadingState -> state.copy(loadedChunk = chunk)

            is LoadedState -> state.copy(loadedChunk = chunk)

            else -> state
        }
    }

    private fun setLoadingState(
        direction: LoadingDirection,
        state: WebViewReaderPresenterState,
        pageInfo: PageInfo
    ) {
        // Initial loads set their own LoadingState in loadAndRenderFromInitialState, so only
        // FORWARD and BACKWARD are allowed here.
        checkState(direction != LoadingDirection.INITIAL)
        currentState = LoadingState(
            direction,
            state,
            pageInfo
        )
    }

    private fun updateElements(
        result: RenderingResult
    ) {
        // A result with no element list clears the media elements, because null becomes an empty
        // list.
        mediaElementsViewModel
            .setElements(result.elements.orEmpty())
    }

    private fun applyNavigationIfNeeded(
        navigationChanged: Boolean,
        settingsSnapshot: ReaderPreferences.Snapshot
    ) {
        // Numeration is re-initialized only when the navigation mode has changed, using the mode
        // from the new snapshot.
        if (navigationChanged) {
            lorleVikInitializer.initialize(
                numerationSource(null),
                settingsSnapshot.navigationMode
            )
        }
    }

    private fun loadMarkersForLoadingInfo(
        loadingInfo: BookChunkPresenter.ChangeContentLoadingInfo
    ): SingleSource<Pair<BookChunkPresenter.ChangeContentLoadingInfo, List<Marker>>> {
        // The markers are paired with the loading info, so the render step receives both in one
        // item.
        return document.markerProvider.getMarkers(loadingInfo.chunk.blocks)
            .map { markers -> loadingInfo to markers }
    }

    private fun invokeCompletionCallback(it: (() -> Unit)?) {
        it?.invoke()
    }

    private fun logSettingsError(
        error: Throwable
    ) {
        logIfEnabled(Logger.Priority.ERROR, error) { "updateSettings()" }
    }

    /**
     * Runs on stateScheduler and blocks on renderChunk until the web view returns its result.
     */
    private fun renderChunkWithLoadingInfo(
        pageInfo: PageInfo,
        pair: Pair<BookChunkPresenter.ChangeContentLoadingInfo, List<Marker>>
    ): CompletableSource {
        val (loadingInfo, markers) = pair
        logIfEnabled(Logger.Priority.DEBUG) {
            "[$instanceId] renderChunkWithLoadingInfo(): " +
                    "progress = ${pageInfo.progress}, start"
        }

        val result = renderChunk(loadingInfo)
            .blockingGet()
        logIfEnabled(Logger.Priority.DEBUG) {
            "[$instanceId] renderChunkWithLoadingInfo(): " +
                    "progress = ${pageInfo.progress}, complete"
        }
        // Unlike the initial path, this LoadedState is built without a computed progress value.
        val committed = LoadedState(
            currentState,
            loadingInfo.chunk,
            result!!
        )
        // Markers and bookmarks are drawn concurrently. The state is committed only after both
        // have finished.
        return renderMarkers(markers)
            .mergeWith(bookmarkManager.get().renderBookmarks(loadingInfo.chunk))
            .andThen(Completable.fromAction { commitChunkState(committed) })
    }

    /**
     * Applies the new navigation mode first. It then blocks on the settings update and patches the
     * new rendering result into the current state. The update's Single is subscribed only through
     * blockingGetOrDefault, so unrendered states never trigger it.
     */
    private fun applySettingsToState(
        settingsSnapshot: ReaderPreferences.Snapshot,
        updateSettings: Single<RenderingResult>
    ) {
        applyNavigationMode(settingsSnapshot.navigationMode)
        when (val state = currentState) {
            is LoadingState -> {
                // A LoadingState that has never rendered has no result to patch, so the update is
                // not run for it.
                if (state.isRendered) {
                    // A failed update yields RenderingResult.EMPTY. The state then keeps its
                    // previous result and is not reassigned.
                    val renderingResult = updateSettings.blockingGetOrDefault(RenderingResult.EMPTY)
                    if (renderingResult != RenderingResult.EMPTY) {
                        currentState = state.copy(renderingResult = renderingResult)
                    }
                }
            }

            is LoadedState -> {
                val renderingResult = updateSettings.blockingGetOrDefault(RenderingResult.EMPTY)
                if (renderingResult != RenderingResult.EMPTY) {
                    currentState = state.copy(renderingResult = renderingResult)
                }
            }

            is ErrorState -> {
                if (state.isRendered) {
                    val renderingResult = updateSettings.blockingGetOrDefault(RenderingResult.EMPTY)
                    if (renderingResult != RenderingResult.EMPTY) {
                        // A rendered ErrorState keeps its error and takes the new rendering
                        // result.
                        currentState = ErrorState(state, renderingResult)
                    }
                }
            }

            else -> reportUnexpected()
        }
    }

    /**
     * Any RuntimeException from the Single returns the default. RxJava's blockingGet wraps checked
     * exceptions in RuntimeException, so those are covered too; Errors still propagate.
     */
    private fun <T> Single<T>.blockingGetOrDefault(defaultValue: T): T {
        return try {
            blockingGet()
        } catch (e: RuntimeException) {
            defaultValue
        }
    }

    /**
     * Commits only when a load is still in progress. If a cancel has already restored the previous
     * state, the check fails and the stale result is not committed.
     */
    private fun commitChunkState(committedState: LoadedState) {
        checkState(currentState is LoadingState)
        currentState = committedState
    }

    private fun startDirectionLoading(
        direction: LoadingDirection
    ) {
        onStartDirectionLoading(direction)
    }

    private fun completeDirectionLoading() {
        hideDirectionLoading()
    }

    private fun disposeDirectionLoading() {
        hideDirectionLoading()
    }

    /**
     * Runs only when the rendering result carries an error. The metrics and block list are
     * gathered inside the lambda, so they are built only when ERROR logging is enabled.
     */
    private fun logRenderingDebugInfoIfNeeded(chunk: Chunk, result: RenderingResult) {
        val error = result.error
        if (error != null) {
            logIfEnabled(Logger.Priority.ERROR) {
                val metrics = webView.metrics
                val blocks = describeBlocks(chunk)
                "logRenderingDebugInfoIfNeeded(): rendering error occurred:\nerrorMessage = $error" +
                        "\nchunk = $chunk,\nmetrics = $metrics,\nblocks:\n$blocks\n"
            }
        }
    }

    /**
     * Each block becomes one line with its item id, block id and offset.
     */
    private fun describeBlocks(chunk: Chunk): String {
        return chunk.blocks.joinToString("\n") { block -> describeBlock(block) }
    }

    private fun describeBlock(it: Block): CharSequence {
        return "itemId = ${it.itemId}, blockId = ${it.blockId}, offset = ${it.offset}"
    }

    // ---------------------------------------------------------------------------------------
    // Decide for loading content
    // ---------------------------------------------------------------------------------------
    private fun determineLoadingDirection(
        pageInfo: PageInfo,
        state: WebViewReaderPresenterState
    ): LoadingDirection? {
        // requireWorkerThread guards the thread this runs on; in the shown code it is reached from
        // handleRequest.
        requireWorkerThread()
        return when {
            // handleRequest rejects EmptyState before this is called, so this branch is reached
            // only by other callers.
            state is EmptyState -> LoadingDirection.INITIAL
            // When both the start and the end of the book are already loaded, there is nothing to
            // fetch in either direction.
            loadedContentRange.isBeginningLoaded && loadedContentRange.isEndLoaded -> {
                logIfEnabled(Logger.Priority.DEBUG) {
                    "shouldRequestNewChunk(): false, page = ${pageInfo.page}, all book loaded."
                }
                null
            }

            else -> {
                // Loaded or loading states must know their navigation mode. A state without one
                // throws here and does not fall back to a default.
                val navigationMode = requireNotNull(state.navigationMode) { "state = $state" }
                val readingStateInfo = getReadingStateInfoProvider(navigationMode)
                val isBackwardLoading = readingStateInfo.shouldLoadBackward(pageInfo, state)
                val isForwardLoading = readingStateInfo.shouldLoadForward(pageInfo, state)

                logIfEnabled(Logger.Priority.DEBUG) {
                    "shouldRequestNewChunk(): ${isBackwardLoading || isForwardLoading}, page = $pageInfo, state = $state"
                }

                // If the position calls for both directions, BACKWARD is chosen and FORWARD waits
                // for a later scroll event.
                if (isBackwardLoading) {
                    LoadingDirection.BACKWARD
                } else {
                    if (isForwardLoading) {
                        LoadingDirection.FORWARD
                    } else {
                        null
                    }
                }
            }
        }
    }

    private fun onRetryRequest() {
        // The state is read once, so the log line and the request use the same snapshot even if
        // the state changes in between.
        val currentState = currentState
        logIfEnabled(Logger.Priority.DEBUG) {
            "onRetryRequestFlowable(): progress = ${currentState.pageInfo.progress}"
        }
        // The retry reuses the state's own page info. An unrendered ErrorState restarts the
        // initial load; a rendered one retries in a direction.
        handleRequest(currentState.pageInfo, currentState, navigationMode)
    }

    private fun cancelActiveLoading(): Completable {
        // Deferred in fromAction, so the cancel runs only when the returned Completable is
        // subscribed, right before the replacement load.
        return Completable.fromAction {
            cancelActiveContentLoadingInternal()
        }
    }

    private fun cancelActiveContentLoadingInternal() {
        val state = currentState
        // The running load's subscription is released before the state rolls back.
        loadingContentDisposable = null
        if (state is LoadingState) {
            // Returning to the previous state undoes setLoadingState. The next load then starts
            // from the state that existed before the cancelled one.
            currentState = state.previousState
        } else {
            logIfEnabled(Logger.Priority.WARNING) {
                "cancelActiveContentLoading: currentState is $state, should be Loading"
            }
        }
    }

    private fun describeInitialRequestError(requestInfo: BookChunkPresenter.InitialRequestInfo): String {
        return "For start loading initialRequestInfo should not be Empty!. initialRequestInfo = $requestInfo"
    }

    /**
     * Reports progress without loading anything. The inner Completable cannot fail, so the error
     * handler only reports an unexpected call.
     */
    private fun completeWithoutLoading(pageInfo: PageInfo): Completable {
        val startProgress = pageInfo.progress.takeUnless { it == Double.NEGATIVE_INFINITY }
        return withLoadingProgress(
            startProgress,
            Completable.complete(),
            { reportUnexpected() },
            stateScheduler
        )
    }

    /**
     * Re-applies the navigation mode from the preferences, returns to EmptyState, and drops
     * scroll, retry and loading subscriptions. openDisposable and the settings subscriptions are
     * handled by the caller.
     */
    private fun resetPresenterState() {
        applyNavigationMode(ReaderPreferences.navigationMode)
        currentState = EmptyState
        requestObserveDisposable = null
        loadingContentDisposable = null
        retryLoadingRequestDisposable = null
        checkCanContinueOrTryToResolveExceptionDisposable = null
    }

    /**
     * Holds only the settings-update subscriptions. openBook and release clear them, which cancels
     * any settings change still in progress.
     */
    private var disposables = CompositeDisposable()

    override fun openBook(initialRequestInfo: BookChunkPresenter.InitialRequestInfo) {
        // An EmptyRequest has no position to open, so it is rejected before any state is touched.
        requireState(initialRequestInfo !== BookChunkPresenter.InitialRequestInfo.EmptyRequest) {
            describeInitialRequestError(initialRequestInfo)
        }

        disposables.clear()

        // On stateScheduler, the state is reset first, then scroll and retry observers subscribe,
        // then the initial page is requested. The order ensures the first scroll events already
        // see InitialState or later.
        openDisposable = Completable.fromAction { resetPresenterState() }
            .subscribeOn(stateScheduler)
            .doOnComplete { subscribeToStateChanges() }
            .doOnComplete { requestInitialPage(initialRequestInfo) }
            .subscribe()
    }

    /**
     * Re-initializes numeration with the presenter's current mode and the same source used during
     * loading.
     */
    override fun updateLorleVik() {
        lorleVikInitializer.initialize(
            numerationSource(null),
            navigationMode
        )
    }

    override fun updateSettings(
        settingsSnapshot: ReaderPreferences.Snapshot,
        navigationChanged: Boolean,
        onComplete: (() -> Unit)?,
        onSnapshotReady: ((Bitmap?) -> Unit)?,
    ) {
        // Scroll mode lays out with 0 columns. Paging uses the snapshot's maximum column count, so
        // for example a maximum of 2 sends 2.
        val columnsCount = when (settingsSnapshot.navigationMode) {
            ReaderPreferences.NavigationMode.SCROLL -> 0
            ReaderPreferences.NavigationMode.PAGING -> settingsSnapshot.maxColumnsCount
        }
        // The padding is looked up for the snapshot's own mode, so scroll and paging layouts can
        // have different padding.
        val settingsUpdate = webView.changeSettings(
            SettingsRequest.RequestParams(
                settingsSnapshot.theme.value,
                settingsSnapshot.fontFamily.value,
                settingsSnapshot.fontSize,
                settingsSnapshot.lineHeight.value,
                settingsSnapshot.padding.getValue(settingsSnapshot.navigationMode),
                settingsSnapshot.justify,
                settingsSnapshot.hyphenation,
                columnsCount
            )
        ).doOnSuccess { renderingResult ->
            updateElements(renderingResult)
        }
        val setupSettings = Completable.fromAction {
            applySettingsToState(settingsSnapshot, settingsUpdate)
        }
            .subscribeOn(stateScheduler)
        // A snapshot of the current page is taken on the main thread before the change, so the
        // caller can cover the re-layout. A capture failure is ignored and the rest of the update
        // still runs.
        val captureRestoreSnapshot: Completable =
            if (onSnapshotReady != null) {
                webView.captureSnapshotCanvas()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { bitmap -> onSnapshotReady(bitmap) }
                    .ignoreElement()
                    .onErrorComplete()
            } else {
                Completable.complete()
            }
        val clearSnapshotFlag: Completable =
            if (onSnapshotReady != null) {
                // Passing null tells the caller the snapshot is no longer needed once the settings
                // have been applied to the state.
                Completable.fromAction { onSnapshotReady(null) }
                    .subscribeOn(AndroidSchedulers.mainThread())
            } else {
                Completable.complete()
            }

        // The stages run in order: snapshot, apply settings to the state, clear the snapshot, then
        // reload the content and clear illumination concurrently on computation. Numeration
        // changes come last, when the layout is final.
        val stages = captureRestoreSnapshot
            .andThen(setupSettings)
            .andThen(clearSnapshotFlag)
            .andThen(
                (
                        webViewManager.reloadContent()
                            .mergeWith(rxCompletable { illuminationManager.clearIllumination() })
                        )
                    .subscribeOn(Schedulers.computation())
            )
            .doOnComplete {
                applyNavigationIfNeeded(
                    navigationChanged = navigationChanged,
                    settingsSnapshot = settingsSnapshot
                )
            }

        // onComplete runs only on success. On any failure the error is logged and the callback is
        // never invoked.
        disposables += stages.subscribe(
            { invokeCompletionCallback(onComplete) },
            { error -> logSettingsError(error) }
        )
    }

    override fun release() {
        // The state returns to EmptyState on stateScheduler before the subscriptions are dropped,
        // so listeners see the empty state first.
        Completable.fromAction { resetToEmpty() }
            .subscribeOn(stateScheduler)
            .doOnComplete { disposeAll() }
            .subscribe()
    }

    /**
     * Clears every subscription slot and cancels pending settings updates. Nothing restarts until
     * openBook is called again.
     */
    private fun disposeAll() {
        openDisposable = null
        requestObserveDisposable = null
        loadingContentDisposable = null
        retryLoadingRequestDisposable = null
        checkCanContinueOrTryToResolveExceptionDisposable = null
        disposables.clear()
    }

    /**
     * Maps the failed direction to a range of visible chunk indices and reports it to the
     * direction loading view model. The FORWARD report includes the throwable; the BACKWARD one
     * does not.
     */
    fun onDirectionLoadingError(
        direction: LoadingDirection,
        errorMessageRes: Int,
        throwable: Throwable
    ) {
        logIfEnabled(Logger.Priority.DEBUG) { "onErrorDirectionLoading(): direction = $direction" }

        val state = currentState
        // The state must carry a navigation mode, or the range cannot be computed and this throws.
        val mode = requireNotNull(state.navigationMode) { "state = $state" }
        val bookRange = getReadingStateInfoProvider(mode).getDirectionRange(direction, state, webView)
        when (direction) {
            LoadingDirection.FORWARD -> bookLoadingInDirectionViewModel.onForwardLoadingError(
                bookRange.firstVisibleChunkIndex,
                bookRange.lastVisibleChunkIndex,
                errorMessageRes,
                throwable,
                mode
            )

            LoadingDirection.BACKWARD -> bookLoadingInDirectionViewModel.onBackwardLoadingError(
                bookRange.firstVisibleChunkIndex,
                bookRange.lastVisibleChunkIndex,
                errorMessageRes,
                mode
            )

            else -> throw IllegalStateException(
                "Unexpected direction value ${direction.name}"
            )
        }
    }

    /**
     * Computes the same visible chunk range as the error path and reports the start of a FORWARD
     * or BACKWARD load to the view model.
     */
    fun onStartDirectionLoading(direction: LoadingDirection) {
        logIfEnabled(Logger.Priority.DEBUG) { "onStartDirectionLoading(): direction = $direction" }

        val state = currentState
        val mode = requireNotNull(state.navigationMode) { "state = $state" }
        val bookRange = getReadingStateInfoProvider(mode).getDirectionRange(direction, currentState, webView)
        when (direction) {
            LoadingDirection.FORWARD -> bookLoadingInDirectionViewModel.onForwardLoadingStarted(
                bookRange.firstVisibleChunkIndex,
                bookRange.lastVisibleChunkIndex,
                mode,
            )

            LoadingDirection.BACKWARD -> bookLoadingInDirectionViewModel.onBackwardLoadingStarted(
                bookRange.firstVisibleChunkIndex,
                bookRange.lastVisibleChunkIndex,
                mode
            )

            else -> throw IllegalStateException("Unexpected direction value ${direction.name}")
        }
    }
}
