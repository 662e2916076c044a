/*
 * Keeps a book's page numbering in step with the reader settings and book metadata, and exposes
 * the absolute page number of the current reading position. Settings mapped to NumerationParams,
 * metadata and the numeration-enabled flag are combined, debounced and passed to updateNumeration.
 * That method first looks for a cached NumerationResult keyed by document uuid plus params; on a
 * miss it renders the book in a separate web view and has its JS count the pages. numerationState
 * is the shared state: NotStarted, InProgress with progress taken from JS events, or Calculated.
 * observeState joins that state with the reader's current file progress to produce the page
 * number.
 */
package com.lanvivan.feature.reader2.numeration.impl

import app.reader.book.ParsedBookMetadata
import app.cache2.CacheManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.numeration.api.NumerationManager
import com.lanvivan.feature.reader2.numeration.api.NumerationManager.NumerationParams
import com.lanvivan.feature.reader2.numeration.api.NumerationManager.NumerationState
import com.lanvivan.feature.reader2.numeration.api.NumerationManager.NumerationState.Calculated
import com.lanvivan.feature.reader2.numeration.api.NumerationManager.NumerationState.InProgress
import com.lanvivan.feature.reader2.numeration.api.NumerationManager.NumerationState.NotStarted
import com.lanvivan.feature.reader2.numeration.api.NumerationResult
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.webview.HtmlContentBuilder
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import com.lanvivan.feature.reader2.webview.callback.JsCallback.FilePagesCountResult
import com.lanvivan.feature.reader2.webview.callback.JsCallback.FileProgressResult
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import coroutine.catchAndLogIn
import coroutine.launchSafe
import epub.EpubManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class NumerationManagerImpl @Inject constructor(
    private val htmlContentBuilder: HtmlContentBuilder,
    private val settingsManager: ReaderSettingsManager,
    private val epubManager: EpubManager,
    private val coroutineScope: CoroutineScope,
    private val numerationJsCallback: NumerationJsCallback,
    private val numerationJsApi: NumerationJsApi,
    private val numerationWebViewManager: NumerationWebViewManager,
    private val cacheManager: CacheManager,
    private val jsCallback: JsCallback,
) : NumerationManager {
    /**
     * Written only by updateNumeration, which sets every phase, and by observeProgressEvents,
     * which only refreshes the InProgress percentage.
     */
    private val numerationState = MutableStateFlow<NumerationState>(NumerationState.NotStarted)
    override val observeProgress: StateFlow<NumerationState> = numerationState.asStateFlow()

    /**
     * combine emits only after all three sources have emitted once, then recomputes on every later
     * emission; the value stays null until the state is Calculated.
     */
    override val observeState: StateFlow<Int?> = combine(
        jsCallback.onFilePagesCount,
        jsCallback.onFileProgress,
        observeProgress,
    ) { filePagesCount, fileProgress, state ->
        when (state) {
            is NotStarted,
            is InProgress -> null
            is Calculated -> countPages(
                progress = fileProgress,
                pagesCount = filePagesCount,
                result = state.result
            )
        }
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly, null
    )

    /**
     * Both observers start when the object is built, so numbering begins without any explicit
     * call.
     */
    init {
        observeNumerationInputs()
        observeProgressEvents()
    }

    // Pages of all files before the current one plus the page inside the current file.
    private fun countPages(
        progress: FileProgressResult,
        pagesCount: FilePagesCountResult,
        result: NumerationResult
    ): Int {
        // Sums the counts of entries before the current file in mapCounts iteration order, then
        // adds the first chapterPages value. For example, mapCounts {a=10, b=5, c=8} with fileId c
        // and chapterPages [3, …] gives 10 + 5 + 3 = 18. If fileId is absent, every count is
        // summed. chapterPages must be non-empty or first() throws.
        val targetFileId = progress.fileId
        val pageInFile = pagesCount.chapterPages.first().toInt()
        return result.mapCounts
            .asSequence()
            .takeWhile { it.key != targetFileId }
            .fold(0) { acc, entry -> acc + entry.value } + pageInFile
    }

    private suspend fun updateNumeration(
        params: NumerationParams?,
        metadata: ParsedBookMetadata,
        loadIfMissing: Boolean,
    ) {
        Logger.d("NumerationManager") { "updateNumeration: params $params" }
        // Resetting here makes observeState emit null while the new inputs are being resolved,
        // instead of a number based on stale params.
        numerationState.value = NumerationState.NotStarted

        val result = calculateNumeration(metadata, params)
        if (result != null) {
            numerationState.value = NumerationState.Calculated(result)
            return
        }
        // With loading disabled or for a preview, a cache miss leaves the state NotStarted and no
        // page numbers are produced.
        if (loadIfMissing.not() || metadata.isPreview) return
        // InProgress(0) is required before loading because observeProgressEvents only updates a
        // state that is already InProgress.
        numerationState.value = NumerationState.InProgress(0)
        val cache = loadNumeration(metadata = metadata)
        numerationState.value = NumerationState.Calculated(cache)
        saveNumerationCache(metadata, params, cache)
    }

    /**
     * Renders the book with numeration enabled and no bookmarks or notes in the dedicated
     * numeration web view, then waits for JS to report the total.
     */
    private suspend fun loadNumeration(
        metadata: ParsedBookMetadata,
    ) = coroutineScope {
        val settings = settingsManager.loadSettings()
        val html = htmlContentBuilder.buildHtml(
            metadata = metadata,
            settings = settings,
            bookmarks = emptyList(),
            notes = emptyList(),
            initialPageType = null,
            enableNumeration = true,
        )
        numerationWebViewManager.loadHtml(html)
        numerationWebViewManager.awaitRendered()
        // UNDISPATCHED runs the async body up to the suspension in first() at once, so the
        // collector is subscribed before loadTotalPageCount starts the count.
        val resultAsync =
            async(start = CoroutineStart.UNDISPATCHED) { numerationJsCallback.onCalculateCountOfPageEnded.first() }
        numerationJsApi.loadTotalPageCount()
        resultAsync.await()
    }

    private suspend fun calculateNumeration(
        metadata: ParsedBookMetadata,
        params: NumerationParams?,
    ): NumerationResult? =
        withContext(Dispatchers.IO) {
            val key = cacheKey(metadata, params)
            cacheManager.get(key, NumerationResult::class.java)
        }


    private suspend fun saveNumerationCache(
        metadata: ParsedBookMetadata,
        params: NumerationParams?,
        cache: NumerationResult
    ) {
        // The expiration value is 365 days expressed in milliseconds.
        withContext(Dispatchers.IO) {
            val key = cacheKey(metadata, params)
            cacheManager.put(
                key = key,
                value = cache,
                // one year
                expiration = 31_536_000_000L,
            )
        }
    }

    /**
     * Kotlin string concatenation appends params as its string form, or the text "null" when
     * params is null, so two keys differ only where those string forms differ.
     */
    private fun cacheKey(
        metadata: ParsedBookMetadata,
        params: NumerationParams?,
    ): String = metadata.documentUuid + params

    /**
     * verticalScroll becomes true only for the exact string "enable". VERSION is copied into the
     * params, so it also ends up in the cache key.
     */
    private fun JsSettings.toNumerationParams(): NumerationParams {
        return NumerationParams(
            fontFamily = fontFamily,
            fontSize = fontSize,
            hyphens = hyphens,
            lineHeight = lineHeight,
            mapSizeConfigs = mapSizeConfigs,
            textAlign = textAlign,
            verticalScroll = verticalScroll == "enable",
            width = width,
            height = height,
            version = VERSION
        )
    }

    /**
     * Null settings map to null params, which still reach updateNumeration and give a key suffixed
     * with "null".
     */
    private fun numerationParamsState() =
        settingsManager.observeSettings()
            .map { settings -> settings?.toNumerationParams() }
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    private fun observeNumerationInputs() {
        coroutineScope.launchSafe {
            combine(
                numerationParamsState().distinctUntilChanged(),
                epubManager.observeMetadata().distinctUntilChanged(),
                epubManager.observeNumerationEnabled()
            ) { a, b, c -> Triple(a, b, c) }.debounce(200)
                .collectLatest { (params, metadata, loadIfMissing) ->
                    updateNumeration(params, metadata, loadIfMissing)
                }
        }
    }

    private fun observeProgressEvents() {
        // Progress events change the state only while it is InProgress; events that arrive in
        // NotStarted or Calculated are dropped.
        numerationJsCallback.onCalculateCountOfPage
            .onEach { event ->
                numerationState.update { current ->
                    when (current) {
                        is NotStarted,
                        is Calculated -> current

                        is InProgress -> InProgress(event.progress)
                    }
                }
            }
            .catchAndLogIn(coroutineScope)
    }


    companion object {
        /**
         * Changing this value changes every params string and therefore every cache key.
         */
        private const val VERSION = 1
    }
}
