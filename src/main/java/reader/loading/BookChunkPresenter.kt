/*
 * Turns an open request (CFI, chapter, bookmark or progress) into an InitialRequestInfo and hands
 * it to the subclass through openRequest. The subclass then calls initialRequestSingle to gather
 * blocks, footnotes, book and items into an InitialChunkInfo, and renderChunk to pick an opening
 * position and load HTML into the web view. Later, loadChunkInDirectionFlow extends the current
 * chunk forward or backward, and changeContentLoadingInfo splices the new blocks into the page.
 * Loads are wrapped by loadChunkWithRetry, which runs detectors and error resolvers around them.
 * Several steps block on Rx results and first call ReaderUtils.requireWorkerThread.
 */
package reader.loading

import app.analytics11.AnalyticsEventReporter
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.feature.rendering.presenter.state.ReaderPresenterState
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.content.block.BlockDataRxCompat
import com.lanvivan.reader.book.ui.presenter.exception.base.ErrorResolvingResult
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.webview.html.HtmlBlockBuilder
import com.lanvivan.reader.book.webview.html.HtmlBuilder
import com.lanvivan.reader.book.webview.html.HtmlContentBuilder
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import app.reader.errors.CompositeErrorResolver
import app.reader.errors.Detector
import app.reader.errors.ErrorResolver
import errors.PageLoadingException
import app.reader.errors.SequentialDetector
import app.reader.errors.Session
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import app.layout.model.Bookmark
import app.layout.model.Chunk
import reader.markers.MarkersManager
import notch.NotchManager
import app.reader.progress.BookmarkUtils
import app.reader.progress.ReaderUtils
import progress.extractRange
import progress.normalizeCfi
import relay.BehaviorSubject2
import reader.render.strategy.ColumnsCountCalculator
import reader.render.strategy.PagedRenderStrategy
import reader.render.strategy.ScrollRenderStrategy
import app.signal.BookLoadingRetryViewModel
import app.signal.MediaElementsViewModel
import app.signal.ViewScrollViewModel
import util.consume

// Orchestrates chunk loading, retry of failed loads and rendering coordination for the reader.

abstract class BookChunkPresenter(
    protected val TAG: String,
    protected val markersManager: MarkersManager,
    val document: Document,
    pageLoadingExceptionDetectors: List<Detector>,
    pageLoadingExceptionResolvers: List<ErrorResolver>,
    protected val viewScrollViewModel: ViewScrollViewModel,
    protected val mediaElementsViewModel: MediaElementsViewModel,
    override val bookLoadingViewModel: LoadingStateSource,
    protected val webViewManager: WebViewManager,
    override val bookLoadingRetryViewModel: BookLoadingRetryViewModel,
    override val bookLoadingInDirectionViewModel: BookLoadingInDirectionViewModel,
    val stabilityMetrics: AnalyticsEventReporter,
    val bookReader: BookReader,
) : ReaderPresenter {

    /**
     * Each presenter instance creates its own two single-thread schedulers, so work scheduled on
     * one of them runs strictly one task at a time.
     */
    protected val requestThread: Scheduler = ReaderUtils.newSingleThreadScheduler("RequestThread")
    protected val loadingThread: Scheduler = ReaderUtils.newSingleThreadScheduler("LoadingThread")

    /**
     * Both wrappers are built once from the constructor lists and reused for every load and retry.
     */
    private val detector: Detector = SequentialDetector(pageLoadingExceptionDetectors)
    private val errorResolver: ErrorResolver = CompositeErrorResolver(pageLoadingExceptionResolvers)

    /**
     * Read from the preference once, at construction; later changes to the preference reach this
     * property only if something assigns it again.
     */
    override var navigationMode: ReaderPreferences.NavigationMode = ReaderPreferences.navigationMode
    /**
     * Holds the states passed to publishState; states() exposes it as a Flowable.
     */
    private val stateSubject: BehaviorSubject2<ReaderPresenterState> = BehaviorSubject2.create()

    /**
     * Reads the current thread's description each time it is accessed, so it reports the caller's
     * thread, not a fixed one.
     */
    protected val threadName: String
        get() = Thread.currentThread().toString()

    /**
     * Output of prepareInitialChunk: the request as it should be rendered, which may differ from
     * the one received, together with the chunk and the book's chapters and items.
     */
    protected data class InitialChunkInfo(
        val requestInfo: InitialRequestInfo,
        val chunk: Chunk,
        val chapters: List<Any>,
        val items: List<Any>,
    )

    sealed class InitialRequestInfo {
        // An out-of-range value fails at construction, so open(progress) throws before openRequest
        // is ever reached; for example, 1.2 raises IllegalArgumentException with "progress = 1.2".
        data class ProgressRequest(val progress: Double) : InitialRequestInfo() {
            init {
                require(progress in 0.0..1.0) { "progress = $progress" }
            }

            override fun toString() = "Progress(progress=$progress)"
        }

        // prepareInitialChunk never passes this type on to rendering; it turns it into a
        // ProgressRequest.
        data class BookmarkRequest(val bookmark: Bookmark) : InitialRequestInfo() {
            override fun toString() = "Bookmark(bookmark=$bookmark)"
        }

        data class CfiRequest(
            val absoluteCfi: String,
            val openCentered: Boolean,
            val chapterTag: String?,
            val bookmark: Bookmark?,
            val highlightCfi: Boolean,
            val illuminateCfi: Boolean,
        ) : InitialRequestInfo() {
            /**
             * chapterTag is not part of this string, so log lines for CFI requests do not show it.
             */
            override fun toString() =
                "CFI(absoluteCfi=$absoluteCfi, openCentered=$openCentered, bookmark = $bookmark, highlightCfi = $highlightCfi, illuminateCfi = $illuminateCfi)"
        }

        // chapterTag may be cleared to null by prepareInitialChunk when the loaded blocks do not
        // contain that chapter.
        data class ChapterRequest(val itemId: String, val chapterTag: String?) : InitialRequestInfo() {
            override fun toString() = "Chapter(itemId='$itemId', chapterTag=$chapterTag)"
        }

        // Rejected by prepareInitialChunk with an IllegalStateException; renderChunk ignores it.
        object EmptyRequest : InitialRequestInfo() {
            override fun toString() = "Empty"
        }
    }

    /**
     * Describes how a chunk changes: the new chunk, plus the blocks to add or drop at each end.
     * The prepare methods here fill only one add list and leave both remove lists empty.
     */
    protected data class ChangeContentLoadingInfo(
        val chunk: Chunk,
        val blocksAddToStart: List<Block> = emptyList(),
        val blocksRemoveFromStart: List<Block> = emptyList(),
        val blocksAddToEnd: List<Block> = emptyList(),
        val blocksRemoveFromEnd: List<Block> = emptyList(),
    )

    // Builds the message only when the priority passes the logger's threshold.
    private inline fun log(priority: Logger.Priority, message: () -> String) {
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message(), null)
        }
    }

    private fun renderChunkWithLoadingInfo(renderingResult: RenderingResult) {
        log(Logger.Priority.DEBUG) { "renderChunkWithLoadingInfo(): $renderingResult" }
        // A null element list from the rendering result is replaced by an empty list, so the media
        // view model always gets a list.
        mediaElementsViewModel.updateElements(renderingResult.elements ?: emptyList())
    }

    // Runs the detectors before the load; a failure is passed to the resolvers and the load is retried
    // unless a resolver consumed the error.
    private fun loadWithRetry(
        progress: Double?,
        session: Session,
        loadCompletable: Completable,
        onExceptionNotResolved: (Throwable) -> Unit,
        resolveExceptionScheduler: Scheduler,
    ): Completable {
        // Detection runs again before every attempt, with the same session, because
        // resolveAndRetry calls back into this method. The second observeOn moves the error
        // handling and resolvers onto resolveExceptionScheduler, whatever thread the load finished
        // on.
        return detector.detect(progress, session)
            .subscribeOn(resolveExceptionScheduler).observeOn(resolveExceptionScheduler)
            .andThen(loadCompletable).observeOn(resolveExceptionScheduler)
            .onErrorResumeNext { error ->
                resolveAndRetry(
                    progress,
                    session,
                    loadCompletable,
                    onExceptionNotResolved,
                    resolveExceptionScheduler,
                    error
                )
            }
    }

    /**
     * Ends the chain in one of three ways. CONSUMED completes quietly. Any other result that
     * resolveError lets through starts a new attempt. An unresolved error, or an error from a
     * resolver itself, is handed to onExceptionNotResolved and the chain then completes. The
     * number of attempts is bounded only by what the resolvers return.
     */
    private fun resolveAndRetry(
        progress: Double?,
        session: Session,
        loadCompletable: Completable,
        onExceptionNotResolved: (Throwable) -> Unit,
        resolveExceptionScheduler: Scheduler,
        throwable: Throwable,
    ): CompletableSource =
        resolveError(throwable).flatMapCompletable {
            // A consumed error ends the load as complete without another attempt, so the load
            // completable is not run again.
            if (it == ErrorResolvingResult.CONSUMED) {
                Completable.complete()
            } else {
                loadWithRetry(
                    progress,
                    session,
                    loadCompletable,
                    onExceptionNotResolved,
                    resolveExceptionScheduler,
                )
            }
        }.onErrorComplete { throwableError ->
            onExceptionNotResolved(throwableError)
            // Returning true turns every error that reaches this point into completion, so callers
            // of loadWithRetry never receive onError from here.
            true
        }

    /**
     * Turns NOT_RESOLVED back into the original throwable as an error, so resolveAndRetry reports
     * it instead of retrying.
     */
    private fun resolveError(throwable: Throwable): Single<ErrorResolvingResult> =
        resolveAppError(throwable).flatMap {
            if (it == ErrorResolvingResult.NOT_RESOLVED) {
                Single.error(throwable)
            } else {
                Single.just(it)
            }
        }

    /**
     * Only a PageLoadingException, or one that is the direct cause of the throwable, goes to the
     * resolvers. Any other error, or one nested deeper, counts as NOT_RESOLVED without calling
     * them.
     */
    private fun resolveAppError(throwable: Throwable): Single<ErrorResolvingResult> {
        val pageLoadingException = when {
            throwable is PageLoadingException -> throwable
            throwable.cause is PageLoadingException -> throwable.cause as PageLoadingException
            else -> null
        }
        return pageLoadingException?.let { errorResolver.resolve(it) } ?: Single.just(ErrorResolvingResult.NOT_RESOLVED)
    }

    /**
     * Prepends up to the backward limit of blocks before the chunk's first block. For example,
     * with blocks [B5, B6] and a fetch of [B3, B4], the new chunk holds [B3, B4, B5, B6] and spans
     * B3.startProgress to B6.endProgress, and blocksAddToStart is [B3, B4].
     */
    private fun prepareChunkLoadingInfoBackward(blocks: List<Block>): Single<ChangeContentLoadingInfo> =
        Single.fromCallable {
            // Runs inside fromCallable, so an empty block list makes first() throw
            // NoSuchElementException, which reaches the subscriber as an error rather than
            // escaping the call.
            Pair(blocks.first(), document.loadingBlocksOptions.limits.backward)
        }.flatMap {
            BlockDataRxCompat.getBlocksBackward(document.blockProvider, it.first, it.second)
                .also { blocksBackward ->
                    log(Logger.Priority.WARNING) { "prepareChunkLoadingInfoBackward(): $blocksBackward" }
                }
        }.let {
            // The result is read as a Pair below: the fetched blocks, then the footnotes produced
            // for those new blocks only.
            ReaderUtils.zipWithProducer(it) { blocksBackward ->
                document.resourceProvider.getFootnotes(blocksBackward)
            }
        }.map {
            val newBlocks = it.first
            val footnotes = it.second
            // New blocks come before the existing ones, so the chunk starts at the earliest
            // fetched block.
            val chunkBlocks = newBlocks + blocks
            val chunk = Chunk(
                chunkBlocks.first().startProgress,
                chunkBlocks.last().endProgress,
                chunkBlocks,
                footnotes,
            )
            ChangeContentLoadingInfo(chunk, blocksAddToStart = newBlocks, blocksAddToEnd = emptyList())
        }.doOnSuccess { chunkLoadingInfo ->
            log(Logger.Priority.INFO) {
                "prepareChunkLoadingInfoBackward(): isBackward, chunkLoadingInfo = $chunkLoadingInfo"
            }
        }

    /**
     * Mirror of the backward case: appends up to the forward limit of blocks after the chunk's
     * last block, and puts them in blocksAddToEnd.
     */
    private fun prepareChunkLoadingInfoForward(blocks: List<Block>): Single<ChangeContentLoadingInfo> =
        Single.fromCallable {
            // last() on an empty list throws inside fromCallable, which turns it into an error of
            // the Single.
            Pair(blocks.last(), document.loadingBlocksOptions.limits.forward)
        }.flatMap {
            BlockDataRxCompat.getBlocksForward(document.blockProvider, it.first, it.second).also {
                log(Logger.Priority.WARNING) { "prepareChunkLoadingInfoForward()" }
            }
        }.let {
            ReaderUtils.zipWithProducer(it) { document.resourceProvider.getFootnotes(it) }
        }.map {
            val newBlocks = it.first
            val footnotes = it.second
            // Existing blocks stay first, so the chunk's start progress is unchanged and its end
            // moves to the last fetched block.
            val chunkBlocks = blocks + newBlocks
            val chunk = Chunk(
                chunkBlocks.first().startProgress,
                chunkBlocks.last().endProgress,
                chunkBlocks,
                footnotes,
            )
            ChangeContentLoadingInfo(chunk, blocksAddToStart = emptyList(), blocksAddToEnd = newBlocks)
        }.doOnSuccess { chunkLoadingInfo ->
            log(Logger.Priority.INFO) {
                "prepareChunkLoadingInfoForward(): lastLoadingIsForward, chunkLoadingInfo = $chunkLoadingInfo"
            }
        }

    private fun emitContentState() {
        bookLoadingViewModel.emit(LoadingStateSource.ViewState.ContentState)
    }

    protected fun emitLoadingState() {
        bookLoadingViewModel.emit(LoadingStateSource.ViewState.LoadingState)
    }

    /**
     * The error is reported to analytics with the current book before the error state is emitted
     * to the view.
     */
    protected fun emitError(errorMessage: Int, throwable: Throwable) {
        stabilityMetrics.trackError(bookReader.effectiveBook, throwable)
        bookLoadingViewModel.emit(LoadingStateSource.ViewState.ErrorState(errorMessage, throwable))
    }

    /**
     * An empty list skips the call. Otherwise the list goes to renderMarkers2 and the calling
     * thread blocks until that completes.
     */
    private fun clearMarkersIfAny(markers: List<*>) {
        if (markers.isNotEmpty()) {
            markersManager.renderMarkers2(markers).blockingAwait()
        }
    }

    /**
     * Chooses how to fetch the starting blocks from the request type, then adds footnotes, book
     * and item data. The returned request is the one renderChunk should use: bookmarks become
     * progress requests, and chapter tags may be dropped.
     */
    private fun prepareInitialChunk(initialRequestInfo: InitialRequestInfo): Single<InitialChunkInfo> {
        ReaderUtils.requireWorkerThread()
        log(Logger.Priority.DEBUG) { "prepareInitialChunk(): initialRequestInfo = $initialRequestInfo" }
        val blocksWithInitialRequestInfo: Single<Pair<List<Block>, InitialRequestInfo>> =
            when (initialRequestInfo) {
                is InitialRequestInfo.ProgressRequest -> {
                    // The progress returned with the blocks replaces the requested one. Building a
                    // new ProgressRequest checks the 0..1 range again.
                    BlockDataRxCompat.getBlocksFromProgress(
                        document.blockProvider,
                        initialRequestInfo.progress,
                        document.loadingBlocksOptions.limits,
                    ).map { Pair(it.first, InitialRequestInfo.ProgressRequest(it.second)) }
                }

                is InitialRequestInfo.BookmarkRequest -> {
                    // The bookmark's item and in-item progress are first turned into a book-wide
                    // position, which then locates the blocks. The result is returned as a
                    // ProgressRequest, so rendering treats it like an open by progress.
                    document.resourceProvider.getPositionInItem(
                        initialRequestInfo.bookmark.itemId,
                        initialRequestInfo.bookmark.progress,
                    ).flatMap {
                        BlockDataRxCompat.getBlocksFromProgress(
                            document.blockProvider,
                            it,
                            document.loadingBlocksOptions.limits,
                        )
                    }.map { Pair(it.first, InitialRequestInfo.ProgressRequest(it.second)) }
                }

                is InitialRequestInfo.CfiRequest -> {
                    // The item is found from the CFI. The range is taken from the same CFI, and if
                    // it cannot be extracted, the IllegalArgumentException thrown inside flatMap
                    // becomes an error of the Single. The original request is kept unchanged.
                    document.resourceProvider.getItemIdByCfi(initialRequestInfo.absoluteCfi).flatMap {
                        BlockDataRxCompat.getBlocksFromCfi(
                            document.blockProvider,
                            it,
                            extractRange(initialRequestInfo.absoluteCfi)
                                ?: throw IllegalArgumentException("absoluteCfi = ${initialRequestInfo.absoluteCfi}"),
                            document.loadingBlocksOptions.limits,
                        )
                    }.zipWith(Single.just(initialRequestInfo))
                }

                is InitialRequestInfo.ChapterRequest -> {
                    BlockDataRxCompat.getBlocksFromChapter(
                        document.blockProvider,
                        initialRequestInfo.itemId,
                        initialRequestInfo.chapterTag,
                        document.loadingBlocksOptions.limits,
                    ).map {
                        // If the loaded blocks do not contain the requested chapter, the tag is
                        // dropped. Rendering then opens the item through Chapter(itemId, null)
                        // instead of naming a chapter that is not in the chunk.
                        val correctChapterTag = if (!it.blocksContainChapter) null else initialRequestInfo.chapterTag
                        val correctInitialRequestInfo = initialRequestInfo.copy(chapterTag = correctChapterTag)
                        Pair(it.blocks, correctInitialRequestInfo)
                    }
                }

                is InitialRequestInfo.EmptyRequest -> {
                    // Thrown while the Single is being built; initialRequestSingle wraps this call
                    // in Single.defer, so there it arrives as an error.
                    throw IllegalStateException("InitialRequestInfo is Empty")
                }
            }

        return blocksWithInitialRequestInfo.let {
            ReaderUtils.zipWithProducer(it) { pair ->
                document.resourceProvider.getFootnotes(pair.first)
            }
        }.doOnSubscribe {
            log(Logger.Priority.DEBUG) { "getBlocksWithRequestInfoSingle(): doOnSubscribe" }
        }.doOnSuccess {
            log(Logger.Priority.DEBUG) { "getBlocksWithRequestInfoSingle(): doOnSuccess" }
        }.map {
            // The nested pair is ((blocks, request), footnotes) because zipWithProducer wraps the
            // earlier pair.
            val blocks = it.first.first
            val blockRequest = it.first.second
            val footnotes = it.second
            log(Logger.Priority.DEBUG) { "prepareInitialChunk(): blocks = $blocks" }
            // An empty block list would make first() throw here, inside map, so it reaches the
            // subscriber as an error.
            val chunk = Chunk(blocks.first().startProgress, blocks.last().endProgress, blocks, footnotes)
            Pair(chunk, blockRequest)
        }.zipWith(document.resourceProvider.getBook().zipWith(document.resourceProvider.getItems()))
            .map { (chunkWithRequestInfo, chaptersAndItems) ->
                InitialChunkInfo(
                    requestInfo = chunkWithRequestInfo.second,
                    chunk = chunkWithRequestInfo.first,
                    chapters = chaptersAndItems.first,
                    items = chaptersAndItems.second,
                )
            }
    }

    /**
     * Works out where to open inside the chunk, then loads the HTML and blocks until the web view
     * returns its RenderingResult. Only one of chunkCfi, highlightCfi and openProgress is normally
     * set, and renderInitialChunk checks them in that order.
     */
    protected fun renderChunk(
        info: InitialRequestInfo,
        chunk: Chunk,
        chapters: List<Any>,
        items: List<Any>,
        defaultFont: String?,
        notchInfo: NotchManager.NotchInfo,
    ): RenderingResult {
        ReaderUtils.requireWorkerThread()

        var openProgress: Pair<String, Double>? = null
        var chunkCfi: String? = null
        var centeredCfi = false
        var book_id: String? = null
        var highlightCfi: Pair<String, String?>? = null

        // Blocks on the position lookup, then maps that position to an (item id, progress) pair
        // inside the chunk.
        fun openAtBookmark(bookmark: Bookmark) {
            val positionInItem = document.resourceProvider
                .getPositionInItem(bookmark.itemId, bookmark.progress)
                .blockingGet()
            openProgress = BookmarkUtils.progressInChunk(chunk, positionInItem)
        }

        when (info) {
            is InitialRequestInfo.ProgressRequest -> {
                openProgress = BookmarkUtils.progressInChunk(
                    chunk,
                    info.progress,
                )
            }

            is InitialRequestInfo.BookmarkRequest -> {
                openAtBookmark(info.bookmark)
            }

            is InitialRequestInfo.CfiRequest -> {
                // Blocks to find the CFI's item, because normalizeCfi needs the item id together
                // with the chunk's blocks.
                val itemId =
                    document.resourceProvider.getItemIdByCfi(info.absoluteCfi).blockingGet()
                // If either normalizeCfi or extractRange returns null, the run branch below picks
                // a fallback opening position.
                val chunkCfiNullable =
                    normalizeCfi(info.absoluteCfi, chunk.blocks, itemId)
                        ?.let(::extractRange)

                chunkCfiNullable?.let {
                    chunkCfi = it
                    centeredCfi = info.openCentered
                    // book_id receives the request's chapterTag and is passed on to OpenAt.CFI.
                    book_id = info.chapterTag
                    log(Logger.Priority.DEBUG) {
                        "renderFromInitialRequestInfo(): normalizing cfi: absolute cfi = ${info.absoluteCfi}, chunk cfi = $it"
                    }
                } ?: run {
                    // Used only to describe the blocks in the error log when the CFI could not be
                    // placed in this chunk.
                    val blockInfo = chunk.blocks.joinToString { block ->
                        "Block(id = ${block.id},itemId = ${block.itemId},textLength = ${block.textLength},paragraphOffset = ${block.paragraphOffset},paragraphs.size = ${block.paragraphs.size})"
                    }

                    log(Logger.Priority.ERROR) {
                        """
                        renderFromInitialRequestInfo(): error while parsing cfi
                        info.absoluteCfi = ${info.absoluteCfi}
                        itemId = $itemId
                        blocks = $blockInfo
                        """.trimIndent()
                    }

                    // Fallback order: the request's bookmark if it has one, otherwise
                    // BookmarkUtils.backportProgress for the chunk.
                    val bookmark = info.bookmark
                    if (bookmark != null) {
                        log(Logger.Priority.WARNING) {
                            "renderFromInitialRequestInfo(): restore progress by bookmark, bookmark = ${info.bookmark}"
                        }
                        openAtBookmark(bookmark)
                    } else {
                        val backportProgress = BookmarkUtils.backportProgress(chunk)
                        log(Logger.Priority.WARNING) {
                            "renderFromInitialRequestInfo(): restore progress to middle of the first item, backportProgress = $backportProgress"
                        }
                        openProgress = backportProgress
                    }
                }
            }

            is InitialRequestInfo.ChapterRequest -> {
                // highlightCfi holds the (item id, chapter tag) pair for a chapter open. It is not
                // the CfiRequest flag of the same name.
                highlightCfi = Pair(info.itemId, info.chapterTag)
            }

            is InitialRequestInfo.EmptyRequest -> consume()
        }

        // blockingGet holds the calling thread until the web view load succeeds, and rethrows its
        // error if it fails.
        return renderInitialChunkPlaceholder(
            chunk = chunk,
            chapters = chapters,
            items = items,
            defaultFont = defaultFont,
            notchInfo = notchInfo,
            chunkCfi = chunkCfi,
            centeredCfi = centeredCfi,
            book_id = book_id,
            highlightCfi = highlightCfi,
            openProgress = openProgress,
        ).blockingGet()
    }

    /**
     * Single.defer postpones building the HTML and starting the load until subscription, so each
     * subscriber triggers its own render.
     */
    protected fun renderInitialChunkPlaceholder(
        chunk: Chunk,
        chapters: List<Any>,
        items: List<Any>,
        defaultFont: String?,
        notchInfo: NotchManager.NotchInfo,
        chunkCfi: String?,
        centeredCfi: Boolean,
        book_id: String?,
        highlightCfi: Pair<String, String?>?,
        openProgress: Pair<String, Double>?,
    ): Single<RenderingResult> {
        return Single.defer {
            renderInitialChunk(
                cfi = chunkCfi,
                centered = centeredCfi,
                book_id = book_id,
                highlightCfi = highlightCfi,
                openProgress = openProgress,
                defaultFont = defaultFont,
                notchInfo = notchInfo,
                chunk = chunk,
                chapters = chapters,
                items = items,
            )
        }
    }

    private fun renderInitialChunk(
        cfi: String?,
        centered: Boolean,
        book_id: String?,
        highlightCfi: Pair<String, String?>?,
        openProgress: Pair<String, Double>?,
        defaultFont: String?,
        notchInfo: NotchManager.NotchInfo,
        chunk: Chunk,
        chapters: List<Any>,
        items: List<Any>,
    ): Single<RenderingResult> {
        ReaderUtils.requireWorkerThread()
        // Precedence: a normalized CFI wins, then a chapter, then an item progress. With none of
        // them set, the page opens at progress 0.0.
        val openAt = when {
            cfi != null -> HtmlContentBuilder.OpenAt.CFI(cfi, centered, book_id)
            highlightCfi != null -> {
                val (itemId, chapterTag) = highlightCfi
                HtmlContentBuilder.OpenAt.Chapter(itemId, chapterTag)
            }

            openProgress != null -> {
                val (itemId, progress) = openProgress
                HtmlContentBuilder.OpenAt.ItemProgress(itemId, progress)
            }

            else -> HtmlContentBuilder.OpenAt.Progress(0.0)
        }

        log(Logger.Priority.DEBUG) { "renderInitialChunk(): openAt = $openAt, chunk = $chunk" }

        // Settings are read from the current reader preferences at this moment, so a later
        // preference change needs a new render to take effect.
        val html = HtmlContentBuilder(
            defaultFont,
            buildContentSettings(defaultFont),
            notchInfo,
            chunk.blocks,
            chunk.footnotes,
            chapters,
            items,
            openAt,
        ).build()

        // After a successful load, the rendered columns count is saved to preferences and the
        // media elements are refreshed. A failed load does neither.
        return webViewManager.loadHtml(html).doOnSuccess {
            // The calculator is chosen from this presenter's navigationMode property.
            // buildContentSettings instead reads the global preference, so the two can differ if
            // the property has been reassigned.
            ReaderPreferences.renderedColumnsCount =
                columnsCountCalculator(navigationMode).columnsCount(it)
            mediaElementsViewModel.updateElements(it.elements ?: emptyList())
        }
    }

    protected fun showContentState() {
        bookLoadingInDirectionViewModel.showContent(navigationMode)
    }

    /**
     * fromAction defers the marker call until subscription and runs it on the subscribing thread.
     */
    protected fun openChunkFromMarkers(markers: List<*>): Completable {
        return Completable.fromAction { clearMarkersIfAny(markers) }
    }

    /**
     * Every public open overload ends here; the subclass decides how the request is scheduled,
     * loaded and rendered.
     */
    abstract fun openRequest(initialRequestInfo: InitialRequestInfo)

    // ReaderPresenter API
    override fun open(
        cfi: String,
        centered: Boolean,
        bookId: String?,
        bookmark: Bookmark?,
        highlightCfi: Boolean,
        illuminateCfi: Boolean,
    ) {
        log(Logger.Priority.DEBUG) { "open(): cfi = $cfi, openCentered = $centered, bookmark = $bookmark" }
        // The caller's bookId is stored as the request's chapterTag, which renderChunk later
        // passes on as book_id.
        openRequest(
            InitialRequestInfo.CfiRequest(
                absoluteCfi = cfi,
                openCentered = centered,
                chapterTag = bookId,
                bookmark = bookmark,
                highlightCfi = highlightCfi,
                illuminateCfi = illuminateCfi,
            )
        )
    }

    override fun open(itemId: String, chapterTag: String?) {
        log(Logger.Priority.DEBUG) { "open(): itemId = $itemId, chapterTag = $chapterTag" }
        openRequest(InitialRequestInfo.ChapterRequest(itemId, chapterTag))
    }

    override fun open(bookmark: Bookmark) {
        log(Logger.Priority.DEBUG) { "open(): bookmark = $bookmark" }
        openRequest(InitialRequestInfo.BookmarkRequest(bookmark))
    }

    override fun open(progress: Double) {
        log(Logger.Priority.DEBUG) { "open(): progress = $progress" }
        openRequest(InitialRequestInfo.ProgressRequest(progress))
    }

    /**
     * Delegates to currentState, so it is null whenever that state holds no chunk.
     */
    override val currentChunk: Chunk?
        get() = currentState.currentChunk

    /**
     * With BUFFER, a slow subscriber receives every published state in order instead of having
     * some dropped.
     */
    override fun states(): Flowable<ReaderPresenterState> = stateSubject.toFlowable(BackpressureStrategy.BUFFER)

    protected fun publishState(new: ReaderPresenterState) {
        stateSubject.accept(new)
    }

    /**
     * A null progress is allowed and skips the range check; any other value must lie in 0..1.
     */
    protected fun loadChunkWithRetry(
        progress: Double?,
        loadCompletable: Completable,
        onExceptionNotResolved: (Throwable) -> Unit,
        resolveExceptionScheduler: Scheduler,
    ): Completable {
        // defer makes the range check and the new Session happen on each subscription. Retries
        // inside one subscription share that session, while a fresh subscription starts a new one.
        return Completable.defer {
            ReaderUtils.requireState(progress == null || progress in 0.0..1.0)
            loadWithRetry(
                progress,
                Session.create(),
                loadCompletable,
                onExceptionNotResolved,
                resolveExceptionScheduler,
            )
        }
    }

    /**
     * If the load fails, neither doOnComplete nor any error state fires here, so the loading state
     * remains until something else emits.
     */
    protected fun Completable.completableWithState(): Completable {
        // The loading state is emitted when the load is subscribed, and the content state when it
        // completes.
        return doOnSubscribe { emitLoadingState() }.doOnComplete { emitContentState() }
    }

    /**
     * Only FORWARD and BACKWARD are supported. INITIAL throws directly from this call, before any
     * Single exists, rather than as an error of the returned Single.
     */
    protected fun loadChunkInDirectionFlow(
        direction: ReaderPresenterState.LoadingDirection,
        chunk: Chunk,
    ): Single<ChangeContentLoadingInfo> {
        val blocks = chunk.blocks
        return when (direction) {
            ReaderPresenterState.LoadingDirection.FORWARD -> prepareChunkLoadingInfoForward(blocks)
            ReaderPresenterState.LoadingDirection.BACKWARD -> prepareChunkLoadingInfoBackward(blocks)
            ReaderPresenterState.LoadingDirection.INITIAL ->
                throw IllegalStateException("Unexpected direction value INITIAL")
        }
    }

    /**
     * Fetches footnotes separately for the blocks added at each end. It then requires that the new
     * chunk is not currentChunk, builds HTML for both ends, and asks the web view to drop and
     * insert blocks in one changeContent call.
     */
    protected fun changeContentLoadingInfo(changeContentLoadingInfo: ChangeContentLoadingInfo): Single<RenderingResult> {
        return Single.defer {
            ReaderUtils.requireWorkerThread()
            document.resourceProvider.getFootnotes(changeContentLoadingInfo.blocksAddToStart)
                .zipWith(document.resourceProvider.getFootnotes(changeContentLoadingInfo.blocksAddToEnd))
        }.flatMap { (footnotesAddToStart, footnotesAddToEnd) ->
            ReaderUtils.requireWorkerThread()
            val chunk = changeContentLoadingInfo.chunk
            val blocksAddToStart = changeContentLoadingInfo.blocksAddToStart
            val blocksRemoveFromStart = changeContentLoadingInfo.blocksRemoveFromStart
            val blocksAddToEnd = changeContentLoadingInfo.blocksAddToEnd
            val blocksRemoveFromEnd = changeContentLoadingInfo.blocksRemoveFromEnd
            // A requireState failure here is thrown inside flatMap, so the returned Single fails
            // and the web view is not changed.
            ReaderUtils.requireState(chunk != currentChunk)
            val blocksToStartHtml = HtmlBlockBuilder(blocksAddToStart, footnotesAddToStart, true).build()
            val blocksToEndHtml = HtmlBlockBuilder(blocksAddToEnd, footnotesAddToEnd, true).build()
            webViewManager
                .changeContent(
                    blocksRemoveFromStart,
                    blocksRemoveFromEnd,
                    blocksToStartHtml,
                    blocksToEndHtml,
                    true,
                )
                .doOnSuccess { renderingResult ->
                    renderChunkWithLoadingInfo(renderingResult)
                }
        }
    }

    /**
     * The deferral means prepareInitialChunk, including its thread check and any synchronous
     * throw, runs only at subscription, and such throws become errors.
     */
    protected fun initialRequestSingle(initialRequestInfo: InitialRequestInfo): Single<InitialChunkInfo> =
        Single.defer { prepareInitialChunk(initialRequestInfo) }

    protected fun columnsCountCalculator(navigationMode: ReaderPreferences.NavigationMode): ColumnsCountCalculator {
        // The when covers both navigation modes, so a new mode value would stop this from
        // compiling until a case is added.
        return when (navigationMode) {
            ReaderPreferences.NavigationMode.SCROLL -> ScrollRenderStrategy
            ReaderPreferences.NavigationMode.PAGING -> PagedRenderStrategy
        }
    }

    protected fun buildContentSettings(defaultFont: String?): HtmlBuilder.HtmlContentSettings {
        val currentTheme = ReaderPreferences.theme.value
        val currentFontType = ReaderPreferences.fontFamily.value
        val currentFontSize = ReaderPreferences.fontSize
        val allowPagination = ReaderPreferences.pageNumberingType.isEnabled
        val currentLineHeight = ReaderPreferences.lineHeight.value
        // Padding is stored per navigation mode, and the value for the current global mode is
        // used.
        val currentPadding = ReaderPreferences.padding.getValue(ReaderPreferences.navigationMode)
        val doJustification = ReaderPreferences.justify
        val doHyphenation = ReaderPreferences.hyphenation
        // Scroll mode passes 0 as the maximum number of columns; only paging passes the user's
        // maxColumnsCount preference.
        val maxColumnsCount = when (ReaderPreferences.navigationMode) {
            ReaderPreferences.NavigationMode.SCROLL -> 0
            ReaderPreferences.NavigationMode.PAGING -> ReaderPreferences.maxColumnsCount
        }

        return HtmlBuilder.HtmlContentSettings(
            defaultFont,
            currentTheme,
            currentFontType,
            currentFontSize,
            allowPagination,
            currentLineHeight,
            currentPadding,
            doJustification,
            doHyphenation,
            maxColumnsCount,
        )
    }
}
