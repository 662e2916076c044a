/*
 * Computes page numbering for a book by rendering the current file in a separate numeration
 * WebView and caching the per-file page counts under a key built from the file and its layout
 * settings. Settings, the current file and the fonts-loaded signal are combined and debounced.
 * Each new combination cancels any update still running and starts a fresh one, which tries the
 * cache before rendering. State moves from NotStarted to InProgress to Calculated. sharedState
 * joins a Calculated result with the reader's current file and page to give an absolute page
 * number.
 */
package com.lanvivan.feature.reader2.feature.numeration

import androidx.annotation.Keep
import book.BookFile
import app.cache2.CacheManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.feature.webview.HtmlContentBuilder
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import com.lanvivan.feature.reader2.feature.webview.model.js.JsSettings
import coroutineext.launchInScope
import coroutineext.launchTask
import epub.EpubManager
import javax.inject.Inject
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import settings.SettingsManager

class NumerationManager @Inject constructor(
    private val htmlContentBuilder: HtmlContentBuilder,
    private val settingsManager: SettingsManager,
    private val epubManager: EpubManager,
    private val coroutineScope: CoroutineScope,
    private val numerationJsCallback: NumerationJsCallback,
    private val numerationJsApi: NumerationJsApi,
    private val numerationWebViewManager: NumerationWebViewManager,
    private val cacheManager: CacheManager,
    private val jsCallback: JsCallback
) {

    private val mutableState = MutableStateFlow<NumerationState>(NumerationState.NotStarted)

    val state: StateFlow<NumerationState> = mutableState.asStateFlow()

    /**
     * Emits null unless the state is Calculated. It is started eagerly, so its value is readable
     * at once and follows every page or progress callback.
     */
    val sharedState: StateFlow<Int?> = combine(
        jsCallback.onFilePagesCount,
        jsCallback.onFileProgress,
        state
    ) { pagesCount, fileProgress, state ->
        val numerationResult = (state as? NumerationState.Calculated)?.result
        if (numerationResult != null) {
            countPagesUpTo(fileProgress, pagesCount, numerationResult)
        } else {
            null
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Property initializers run before this block, so state and sharedState already exist when the
     * collectors start.
     */
    init {
        observeStateChanges()
        observeProgress()
    }

    private suspend fun updateNumerationInternal(
        params: NumerationParams,
        file: BookFile,
        isFileFontLoaded: Boolean
    ) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "NumerationManager", "updateNumeration: params $params", null)
        }
        // Resetting to NotStarted first makes sharedState emit null while the new file or settings
        // are being resolved.
        mutableState.value = NumerationState.NotStarted
        val result = loadCachedResult(file, params)
        if (result != null) {
            mutableState.value = NumerationState.Calculated(result)
        } else {
            // On a cache miss, rendering happens only for single-chapter files whose fonts are
            // loaded. Otherwise the state stays NotStarted until a later emission meets both
            // conditions.
            if (isFileFontLoaded && !file.hasMultipleChapters) {
                mutableState.value = NumerationState.InProgress(0)
                val numerationResult = renderNumerationPages(file)
                mutableState.value = NumerationState.Calculated(numerationResult)
                saveResultToCache(file, params, numerationResult)
            }
        }
    }

    private fun buildCacheKey(file: BookFile, params: NumerationParams): String {
        // Concatenates the file id with the params data class's toString, so a change to any
        // params field, cacheVersion included, produces a different key.
        return file.id + params
    }

    private suspend fun loadCachedResult(
        file: BookFile,
        params: NumerationParams
    ): NumerationJsCallback.NumerationResult? = withContext(Dispatchers.IO) {
        val key = buildCacheKey(file, params)
        cacheManager.get(key, NumerationJsCallback.NumerationResult::class.java)
    }

    private suspend fun saveResultToCache(
        file: BookFile,
        params: NumerationParams,
        result: NumerationJsCallback.NumerationResult
    ) = withContext(Dispatchers.IO) {
        val key = buildCacheKey(file, params)
        // One year in milliseconds. 365*24*60*60 gives 31,536,000 as an Int, and multiplying by
        // 1000L widens the result to Long (31,536,000,000), which an Int could not hold.
        cacheManager.put(key, result, 365 * 24 * 60 * 60 * 1000L)
    }

    private suspend fun renderNumerationPages(
        file: BookFile
    ): NumerationJsCallback.NumerationResult = coroutineScope {
        val settings = settingsManager.getJsSettings()
        val html = htmlContentBuilder.buildHtml(
            bookFile = file,
            settings = settings,
            chapters = emptyList(),
            chapterFileNames = emptyList(),
            tocItems = null,
            isNumeration = true
        )
        numerationWebViewManager.loadHtml(html)
        numerationWebViewManager.awaitLoaded()
        // The undispatched start subscribes to the end event before calculateCountOfPages triggers
        // the calculation, so a completion event that arrives quickly is not missed.
        val c = async(start = CoroutineStart.UNDISPATCHED) {
            numerationJsCallback.onCalculateCountOfPageEnded.first()
        }
        numerationJsApi.calculateCountOfPages()
        c.await()
    }

    /**
     * Settings of null map to null params, and the caller filters these out.
     */
    private fun createParamsFlow(): StateFlow<NumerationParams?> = settingsManager.observeJsSettings().map { jsSettings ->
        jsSettings?.toNumerationParams()
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    private fun countPagesUpTo(
        fileProgress: JsCallback.FileProgressResult,
        pagesCount: JsCallback.FilePagesCountResult,
        numerationResult: NumerationJsCallback.NumerationResult
    ): Int {
        val fileNumber = fileProgress.fileId
        // Walks mapCounts in iteration order, summing the counts of entries before the entry whose
        // key equals fileId, then adds the first chapterPages value. For example, counts {0:10,
        // 1:12, 2:8}, fileId 2 and first page 5 give 10+12+5=27. If fileId is absent, every count
        // is summed. An empty chapterPages makes first() throw.
        val currentFilePage = pagesCount.chapterPages.first().toInt()
        val otherFilesPagesCount = numerationResult.mapCounts
            .asSequence()
            .takeWhile { it.key != fileNumber }
            .sumOf { it.value.toInt() }

        return otherFilesPagesCount + currentFilePage
    }

    private fun observeStateChanges() {
        coroutineScope.launchTask {
            combine(
                createParamsFlow().filterNotNull(),
                epubManager.observeCurrentFile().filterNotNull(),
                epubManager.observeFontsLoaded()
            ) { params, file, fontLoaded ->
                Triple(params, file, fontLoaded)
            }.debounce(200)
                .collectLatest { (params, file, fontLoaded) ->
                    updateNumerationInternal(
                        params = params,
                        file = file,
                        isFileFontLoaded = fontLoaded
                    )
                }
        }
    }

    private fun observeProgress() {
        numerationJsCallback.onCalculateCountOfPage.onEach { progressInfo ->
            do {
                val oldValue = mutableState.value
                val newValue = if (oldValue is NumerationState.InProgress) {
                    NumerationState.InProgress(progressInfo.progress)
                } else {
                    oldValue
                }
            } while (!mutableState.compareAndSet(oldValue, newValue))
        }.launchInScope(coroutineScope)
    }

    /**
     * isScrolling is true only for the exact string "enable". The fixed cacheVersion is part of
     * the cache key.
     */
    private fun JsSettings.toNumerationParams(): NumerationParams {
        return NumerationParams(
            fontFamily = fontFamily,
            fontSize = fontSize,
            hyphens = hyphens,
            lineHeight = lineHeight,
            mapSizeConfigs = mapSizeConfigs,
            textAlign = textAlign,
            isScrolling = verticalScroll == "enable",
            screenWidth = width,
            screenHeight = height,
            cacheVersion = 1
        )
    }

    /**
     * Every field feeds the cache key through toString, so adding, removing or changing a field
     * makes earlier cache entries unreachable.
     */
    @Keep
    data class NumerationParams(
        val fontFamily: String,
        val fontSize: String,
        val hyphens: String,
        val lineHeight: String,
        val mapSizeConfigs: Map<Int, JsSettings.JsSizeConfig>,
        val textAlign: String,
        val isScrolling: Boolean,
        val screenWidth: Int,
        val screenHeight: Int,
        val cacheVersion: Int
    )

    sealed class NumerationState {

        data object NotStarted : NumerationState() {
            override fun toString(): String {
                return "NotStarted"
            }
        }

        /**
         * Starts at 0 when rendering begins and is updated from the JS progress callback.
         */
        data class InProgress(val percent: Int) : NumerationState()

        data class Calculated(val result: NumerationJsCallback.NumerationResult) : NumerationState()

    }

    companion object
}
