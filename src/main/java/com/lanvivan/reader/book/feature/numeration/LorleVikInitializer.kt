/*
 * Works out how many pages each block, item and whole book takes by rendering blocks one by one in
 * a web view, and publishes the result as a stream of initializer states. A call to
 * requestNumeration goes through a 200 ms debounce. It then builds LorleVikSettings from the notch
 * insets, the book language and the current view metrics, and tries the repository first. Only if
 * nothing is stored does it render every block, count its pages, sum the offsets and save them.
 * Loading, Loaded and Error states all end up in the same BehaviorRelay, which lorleVikState
 * exposes, and dispose stops the pipeline and resets it to Empty.
 */
package com.lanvivan.reader.book.feature.numeration

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializerState.Loaded
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.MetadataRxCompat
import com.lanvivan.reader.book.model.document.content.block.BlockDataRxCompat
import com.lanvivan.reader.book.webview.html.HtmlBuilder
import com.lanvivan.reader.book.webview.html.HtmlContentBuilder
import com.lanvivan.reader.book.webview.manager.LorleVikWebViewManager
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.layout.model.Item2
import notch.NotchManager
import pages.AudioBookFragment
import pages.AvailabilitySnippetAudioBookFragment
import pages.BookContext
import pages.ChatRefresher
import schedulers.newSingleThreadScheduler

/**
 * The one long-lived subscription is kept in lorleVikChecker and ended in dispose.
 */
@Suppress("RxLeakedSubscription")
class LorleVikInitializer(
    private val document: Document,
    private val notchManager: NotchManager,
    private val lorleVikStorage: LorleVikRepository,
    private val webViewManager: LorleVikWebViewManager,
    private val metaDataRxCompat: MetadataRxCompat,
    private val lorleVikScheduler: Scheduler,
    private val lorleVikCheckerScheduler: Scheduler,
    private val webViewRenderingScheduler: Scheduler,
) {

    /**
     * Only these two subtypes count as retryable in isRetryable, so a viewport or metrics mismatch
     * is retried, while any other failure turns straight into an Error state.
     */
    sealed class LorleVikException(message: String) : IllegalStateException(message) {
        class ViewportMismatchException(message: String) : LorleVikException(message)
        class MetricsMismatchException(message: String) : LorleVikException(message)
    }

    /**
     * Two instances are equal when the book uuid, language and rendering context all match;
     * hashCode folds the same three fields with the usual multiplier of 31.
     */
    class LorleVikSettings(
        val bookUuid: String,
        val language: String,
        val initializerSettings: BookContext
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LorleVikSettings) return false

            if (bookUuid != other.bookUuid) return false
            if (language != other.language) return false
            if (initializerSettings != other.initializerSettings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bookUuid.hashCode()
            result = 31 * result + language.hashCode()
            result = 31 * result + initializerSettings.hashCode()
            return result
        }

        override fun toString(): String {
            return "LorleVikSettings(" +
                    "bookUuid=$bookUuid, " +
                    "language=$language, " +
                    "initializerSettings=$initializerSettings" +
                    ")"
        }
    }

    /**
     * Value equality over both fields, with a hashCode that stays consistent with equals.
     */
    class LorleVikRequest(
        val htmlSettings: HtmlBuilder.HtmlContentSettings,
        val navigationMode: ReaderPreferences.NavigationMode
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LorleVikRequest) return false
            if (htmlSettings != other.htmlSettings) return false
            if (navigationMode != other.navigationMode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = htmlSettings.hashCode()
            result = 31 * result + navigationMode.hashCode()
            return result
        }

        override fun toString(): String {
            return "LorleVikRequest(htmlSettings=$htmlSettings, navigationMode=$navigationMode)"
        }
    }

    /**
     * Starts as Empty, so a new subscriber always sees a current state at once.
     */
    private val stateSubject: BehaviorRelay<LorleVikInitializerState> =
        BehaviorRelay.createDefault(LorleVikInitializerState.Empty)
    /**
     * Has no buffer or replay, so a request sent before the checker below subscribes would be
     * lost.
     */
    private val requestSubject: PublishRelay<LorleVikRequest> = PublishRelay.create()

    /**
     * logState sits after toFlowable, so it runs once per subscriber for each state. BUFFER keeps
     * every state for a slow subscriber.
     */
    val lorleVikState: Flowable<LorleVikInitializerState> =
        stateSubject.toFlowable(BackpressureStrategy.BUFFER)
            .doOnNext(::logState)
    /**
     * This property is initialized after both relays, and the order matters: the chain subscribes
     * during construction. A burst of requests yields only the last one after 200 ms of quiet, and
     * switchMap drops any calculation still running when a newer request arrives.
     */
    private val lorleVikChecker: Disposable = requestSubject
        .debounce(200, TimeUnit.MILLISECONDS, lorleVikCheckerScheduler)
        .switchMap(::calculateSettings)
        .subscribeOn(lorleVikCheckerScheduler)
        .subscribe(::publishState)

    /**
     * retry resubscribes to the whole chain, up to three more times, and only for a
     * LorleVikException. Because getSettingsSingle is deferred, each attempt reads the view
     * metrics again. onErrorReturn keeps the inner stream from failing, so the outer switchMap
     * chain stays subscribed.
     */
    private fun calculateSettings(request: LorleVikRequest): Observable<LorleVikInitializerState> {
        return getSettingsSingle(request.htmlSettings, request.navigationMode)
            .flatMap(::loadSettingsSingle)
            .retry(3, ::isRetryable)
            .onErrorReturn(::toErrorState)
            .toObservable()
    }

    private fun publishState(state: LorleVikInitializerState) {
        stateSubject.accept(state)
    }

    private fun isRetryable(throwable: Throwable) = throwable is LorleVikException
    private fun toErrorState(throwable: Throwable): LorleVikInitializerState =
        LorleVikInitializerState.Error(throwable)

    /**
     * The when covers both navigation modes, so adding a mode forces a new branch here.
     */
    private fun resolveStrategy(navigationMode: ReaderPreferences.NavigationMode): AvailabilitySnippetAudioBookFragment {
        return when (navigationMode) {
            ReaderPreferences.NavigationMode.PAGING -> ChatRefresher
            ReaderPreferences.NavigationMode.SCROLL -> AudioBookFragment
        }
    }

    /**
     * A scrolled view gets no top or bottom notch insets, and every other field of NotchInfo is
     * kept. Paging uses the insets as reported.
     */
    private fun getNotchConfig(navigationMode: ReaderPreferences.NavigationMode): Single<NotchManager.NotchInfo> {
        return if (navigationMode == ReaderPreferences.NavigationMode.SCROLL) {
            notchManager.notchInfo
                .map { notchInfo ->
                    notchInfo.copy(
                        topNotchInset = 0,
                        bottomNotchInset = 0,
                    )
                }
        } else {
            notchManager.notchInfo
        }
    }

    /**
     * defer reads the document, language and view width and height anew on every subscription,
     * including each retry. The width and height stored here are later checked against the live
     * metrics.
     */
    fun getSettingsSingle(
        htmlContentSettings: HtmlBuilder.HtmlContentSettings,
        navigationMode: ReaderPreferences.NavigationMode,
    ): Single<LorleVikSettings> = Single.defer {
        getNotchConfig(navigationMode)
            .zipWith(metaDataRxCompat.getLanguage(document.metadata))
            .map { (notchInfo, language) ->
                val actualHtmlContentSettings = htmlContentSettings.copy(bookLanguage = language)
                val charactersCount = document.loadingBlocksOptions.charactersCount
                val initializerSettings = BookContext(
                    htmlSettings = actualHtmlContentSettings,
                    charactersCount = charactersCount,
                    navigationMode = navigationMode,
                    notchInfo = notchInfo,
                    width = webViewManager.metrics.width,
                    height = webViewManager.metrics.height
                )
                val settings = LorleVikSettings(
                    bookUuid = document.metadata.bookUuid,
                    language = language,
                    initializerSettings = initializerSettings
                )
                // The level check skips building the log message when DEBUG logging is off.
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "LorleVikInitializer", "getBookUuidWithSettings: $settings", null)
                }
                settings
            }
    }

    /**
     * Loading is pushed straight to stateSubject on subscribe, on every attempt and even when the
     * result comes from storage. observeOn hands the result back on lorleVikScheduler.
     */
    private fun loadSettingsSingle(settings: LorleVikSettings): Single<LorleVikInitializerState> {
        return loadNumerationState(
            settings.bookUuid,
            settings.language,
            settings.initializerSettings
        )
            .doOnSubscribe { stateSubject.accept(LorleVikInitializerState.Loading) }
            .subscribeOn(lorleVikScheduler)
            .observeOn(lorleVikScheduler)
    }

    /**
     * An Error whose throwable is null falls through to the debug branch.
     */
    private fun logState(state: LorleVikInitializerState) {
        if (state is LorleVikInitializerState.Error && state.throwable != null) {
            Logger.log(Logger.Priority.ERROR, "LorleVikInitializer", null, state.throwable)
        } else {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "LorleVikInitializer", "lorleVikState($state)", null)
            }
        }
    }

    /**
     * Reads storage first; switchIfEmpty subscribes to the computation only if storage emits
     * nothing. A computed Loaded state is returned only after the save completes, and other states
     * pass through unsaved. The computing branch always emits or fails, so toSingle never sees an
     * empty source from it.
     */
    private fun loadNumerationState(
        bookUuid: String,
        language: String,
        settings: BookContext,
    ): Single<LorleVikInitializerState> {
        val lorleVikFromStorageMaybe: Maybe<LorleVikInitializerState> =
            lorleVikStorage.loadBookLorleVik(bookUuid, settings)
                .map<LorleVikInitializerState> { bookLorleVik ->
                    LorleVikInitializerState.Loaded(bookLorleVik, settings)
                }

        val lorleVikSingle: Maybe<LorleVikInitializerState> =
            computeNumerationAsync(settings, language)
                .flatMapMaybe<LorleVikInitializerState> { state ->
                    when (state) {
                        is LorleVikInitializerState.Loaded ->
                            lorleVikStorage
                                .saveBookLorleVik(bookUuid, settings, state.bookLorleVik)
                                .toSingleDefault<LorleVikInitializerState>(state)
                                .toMaybe()

                        else -> Maybe.just(state)
                    }
                }

        return lorleVikFromStorageMaybe
            .switchIfEmpty(lorleVikSingle)
            .toSingle()
    }

    /**
     * computeNumerationAsync runs the block-by-block rendering on lorleVikScheduler.
     */
    private fun computeNumerationAsync(
        settings: BookContext,
        language: String
    ): Single<LorleVikInitializerState> {
        return createNumerationSingle(
            settings,
            language,
            BlockDataRxCompat.getBookItemsWithBlocks(document.blockProvider)
        ).subscribeOn(lorleVikScheduler)
    }

    /**
     * Renders every block on webViewRenderingScheduler and blocks the subscribing thread until all
     * page counts are in. It then builds cumulative offsets in item order. previousResult is
     * shared across blocks; with the single-threaded rendering scheduler that the injected
     * constructor supplies, blocks render one at a time, so each result is compared with the one
     * rendered just before it.
     */
    fun createNumerationSingle(
        settings: BookContext,
        language: String,
        itemsWithBlocksObservable: Observable<Pair<Item2, List<Block>>>
    ): Single<LorleVikInitializerState> = Single.create { emitter ->
        val strategy = resolveStrategy(settings.navigationMode)
        var previousResult: RenderingResult? = null

        // TreeMap<Item, List<Block>> preserves blocks order and restores them if items got out of order.
        val sortedMap = TreeMap<Item2, List<Block>>(::compareByStart)
        // Items are recorded in sortedMap as they arrive, and each one is then split into one
        // (item, block) pair per block.
        val blockPagesCountsObservable: Observable<Pair<String, Int>> = itemsWithBlocksObservable
            .flatMap { (item, blocks) ->
                sortedMap[item] = blocks
                Observable.fromIterable(blocks.map { block -> item to block })
            }
            .flatMap { (item, block) ->
                Single.create<Pair<String, Int>> { itemEmitter ->
                    val start = block.startProgress
                    val result = renderBlockHtml(
                        language,
                        settings,
                        block,
                        item
                    )
                    val priority = Logger.Priority.DEBUG
                    if (priority >= Logger.minPriority) {
                        Logger.log(
                            priority,
                            "LorleVikInitializer",
                            "getNumerationStateForContent(): rendered block ${block.progressRange}",
                            null
                        )
                    }
                    // Any exception thrown here is turned by Single.create into an error for this
                    // block, and blockingIterable rethrows it below.
                    val count = validateAndCountPages(strategy, result, previousResult, settings)
                    previousResult = result
                    itemEmitter.onSuccess(block.id to count)
                }
                    .subscribeOn(webViewRenderingScheduler)
                    .toObservable()
            }
        // blockingIterable waits for every block. toMap keeps the last count if a block id appears
        // twice.
        val blockPagesCounts: Map<String, Int> =
            try {
                blockPagesCountsObservable.blockingIterable().toMap()
            } catch (throwable: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "LorleVikInitializer", "Error in getNumerationStateForContent()", throwable)
                }
                // The error reaches retry and onErrorReturn in calculateSettings, and
                // return@create skips building the aggregate.
                emitter.onError(throwable)
                return@create
            }
        // A worked case: item A has blocks counting 2 and 3 pages, and item B has one block of 4.
        // A's blocks get offsets 0 and 2, an itemPagesCount of 5 and a book offset of 0. B's block
        // gets offset 0, an itemPagesCount of 4 and a book offset of 5. bookPagesCount is 9.
        var pagesCountBeforeInBook = 0
        val bookLorleVik: Loaded.BookLorleVik =
            sortedMap
                .map { (item, blocks) ->
                    var pagesCountBeforeInItem = 0
                    val blocksMapped = blocks.map { block ->
                        val blockPagesCount = blockPagesCounts.getValue(block.id)
                        val blockItem = Loaded.BlockLorleVik(
                            blockId = block.id,
                            blockPagesCount = blockPagesCount,
                            blockPagesCountBeforeInItem = pagesCountBeforeInItem
                        )
                        pagesCountBeforeInItem += blockPagesCount
                        blockItem
                    }
                    val itemLorleVik = Loaded.ItemLorleVik(
                        itemId = item.id,
                        blocks = blocksMapped,
                        itemPagesCount = pagesCountBeforeInItem,
                        itemPagesCountBeforeInBook = pagesCountBeforeInBook
                    )
                    pagesCountBeforeInBook += pagesCountBeforeInItem
                    itemLorleVik
                }.let { items ->
                    Loaded.BookLorleVik(
                        items = items,
                        bookPagesCount = pagesCountBeforeInBook
                    )
                }
        // The emitter is disposed, for example, when switchMap has moved on to a newer request,
        // and then the result is dropped.
        if (!emitter.isDisposed) {
            val loadedState = LorleVikInitializerState.Loaded(bookLorleVik, settings)
            emitter.onSuccess(loadedState)
        }
    }

    /**
     * Orders items by ascending progress.start, whatever order they arrive in. Two items with the
     * same start compare as one key.
     */
    private fun compareByStart(item1: Item2, item2: Item2): Int {
        val start1 = item1.progress.start
        val start2 = item2.progress.start
        return start1.compareTo(start2)
    }

    private fun validateAndCountPages(
        strategy: AvailabilitySnippetAudioBookFragment,
        result: RenderingResult,
        previousResult: RenderingResult?,
        settings: BookContext
    ): Int {
        // error throws a plain IllegalStateException, which is not retried.
        if (result.error != null) {
            error("Error is not null: renderingResult = $result")
        }
        if (!result.viewport.isValid) {
            error("Viewport is not valid: renderingResult = $result")
        }
        // Every block in one run must report the same viewport as the block before it; a
        // difference can be retried.
        if (previousResult != null && result.viewport != previousResult.viewport) {
            throw LorleVikException.ViewportMismatchException(
                "Viewports are not the same:\nrenderingResult = $result \n previousResult = $previousResult"
            )
        }
        // The check fails when either width or height differs from the current metrics. A
        // change in just one dimension also fails this check.
        if (
            settings.width != webViewManager.metrics.width ||
            settings.height != webViewManager.metrics.height
        ) {
            throw LorleVikException.MetricsMismatchException(
                """|Metrics are not the same:
                   |settings width = ${settings.width}, settings height = ${settings.height},
                   |metrics width = ${webViewManager.metrics.width}, metrics height = ${webViewManager.metrics.height}""".trimMargin()
            )
        }
        val pagesCount = strategy.countPages(result)
        // A block must take at least one page. A count of zero or less is a plain error, not a
        // retryable LorleVikException, so it ends up as an Error state.
        if (pagesCount <= 0) {
            error("PagesCount is not valid: pagesCount = $pagesCount")
        }
        return pagesCount
    }

    /**
     * Builds HTML holding only this one block, with no items, spines or illustration sizes, opened
     * at the start of the block's item. blockingGet holds the rendering thread until the web view
     * returns a result.
     */
    fun renderBlockHtml(
        language: String,
        settings: BookContext,
        block: Block,
        currentItem: Item2
    ): RenderingResult {

        val html = HtmlContentBuilder(
            language = language,
            settings = settings.htmlSettings,
            notchInfo = settings.notchInfo,
            blocks = listOf(block),
            items = emptyList(),
            spines = emptyList(),
            illustrationSizes = emptyList(),
            openAt = HtmlContentBuilder.OpenAt.Progress(currentItem.progress.start)
        ).buildWithBasicSettings(settings.htmlSettings.build())
        return webViewManager.loadHtml(html).blockingGet()
    }

    /**
     * After this, requests are still accepted but nothing processes them. Subscribers receive
     * Empty.
     */
    fun dispose() {
        lorleVikChecker.dispose()
        stateSubject.accept(LorleVikInitializerState.Empty)
    }

    /**
     * For a source where isLorleVikAvailable is false, no request is sent and the state is left as
     * it is.
     */
    fun requestNumeration(
        htmlContentSettings: HtmlBuilder.HtmlContentSettings,
        navigationMode: ReaderPreferences.NavigationMode
    ) {
        if (document.epubSource.isLorleVikAvailable) {
            requestSubject.accept(LorleVikRequest(htmlContentSettings, navigationMode))
        }
    }

    /**
     * Each instance creates three new single-thread schedulers: one for loading, one for
     * debouncing requests and one for web view rendering. Metadata is read through
     * MetadataRxCompat.
     */
    @Inject
    constructor(
        document: Document,
        notchManager: NotchManager,
        lorleVikStorage: LorleVikRepository,
        webViewManager: LorleVikWebViewManager
    ) : this(
        document = document,
        notchManager = notchManager,
        lorleVikStorage = lorleVikStorage,
        webViewManager = webViewManager,
        metaDataRxCompat = MetadataRxCompat,
        lorleVikScheduler = newSingleThreadScheduler("LorleVik"),
        lorleVikCheckerScheduler = newSingleThreadScheduler("LorleVikChecker"),
        webViewRenderingScheduler = newSingleThreadScheduler("LorleVikRendering"),
    )

    companion object
}
