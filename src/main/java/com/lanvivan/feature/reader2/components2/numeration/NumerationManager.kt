/*
 * Recomputes the book's page numeration whenever the numeration-affecting reader settings, the
 * measured web view size or the reading position change. The three sources are combined into one
 * stream, and collectLatest cancels any computation still running when a newer combination
 * arrives. Each update first clears the published result and tries fetchNumerationResult.
 * Otherwise, unless columns is 0, it renders the book HTML into a separate web view, waits for it
 * to load, asks the JavaScript side to count, and publishes the callback's answer through
 * resultFlow.
 */
package com.lanvivan.feature.reader2.components2.numeration

import android.util.Size
import androidx.annotation.Keep
import position.ReadingPosition
import com.lanvivan.common.android.launchAndCatchExceptions
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.components2.numeration.NumerationJsCallback.NumerationResult
import com.lanvivan.feature.reader2.components2.webview.HtmlContentBuilder
import com.lanvivan.feature.reader2.components2.webview.model.js.JsSettingsConverter
import webview.NumerationMetrics
import book.BookManager
import epub.EpubManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class NumerationManager @Inject constructor(
    private val htmlContentBuilder: HtmlContentBuilder,
    private val bookManager: BookManager,
    private val epubManager: EpubManager,
    private val coroutineScope: CoroutineScope,
    private val numerationJsCallback: NumerationJsCallback,
    private val numerationJsApi: NumerationJsApi,
    private val metrics: NumerationMetrics,
    private val numerationWebViewManager: NumerationWebViewManager,
) {

    /**
     * Holds null while an update is in progress, and stays null after an update that stops because
     * columns is 0.
     */
    private val resultState = MutableStateFlow<NumerationResult?>(null)
    val resultFlow = resultState.asStateFlow()

    /**
     * StateFlow skips values equal to the current one, so a preference change that leaves every
     * field of the data-class snapshot equal triggers no recomputation. Eager sharing with an
     * initial snapshot gives combine a value at once.
     */
    private val numerationFlow: StateFlow<NumerationAffectingSettings> =
        ReaderPreferences.observeAnyPrefChanges().map {
            createSettings(ReaderPreferences)
        }.stateIn(coroutineScope, SharingStarted.Eagerly, createSettings(ReaderPreferences))

    init {
        // Observation starts as soon as the object is constructed, so coroutineScope must already
        // be usable here.
        startObserving()
    }

    private fun startObserving() {
        coroutineScope.launchAndCatchExceptions {
            // combine emits only after all three flows have produced a value. The width filter
            // holds numeration back until the web view has been measured with a non-zero width.
            combine(
                numerationFlow,
                metrics.webViewSizeFlow.filter { it.width != 0 },
                epubManager.observePosition().distinctUntilChanged(),
                { settings, webViewSize, position ->
                    val params = NumerationManager.NumerationParams(
                        settings = settings,
                        webViewSize = webViewSize
                    )
                    params to position
                },
            ).collectLatest {
                updateNumeration(it.first, it.second)
            }
        }
    }

    private suspend fun updateNumeration(
        params: NumerationParams,
        position: ReadingPosition
    ) {
        // The priority check keeps the message string from being built when debug logging is off.
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "NumerationManager", "updateNumeration: params $params", null)
        }

        // Cleared first so observers never pair a numeration built for the previous params with
        // the new ones.
        resultState.value = null
        val existingResult = fetchNumerationResult(params)
        if (existingResult != null) {
            resultState.value = existingResult
            return
        }
        if (params.settings.columns == 0) return
        val newResult = buildNumeration(position)
        resultState.value = newResult
        onNumerationRendered(params, newResult)
    }

    private suspend fun fetchNumerationResult(params: NumerationParams): NumerationResult? {
        return null
    }

    private suspend fun onNumerationRendered(params: NumerationParams, result: NumerationResult?) {

    }

    private suspend fun buildNumeration(position: ReadingPosition): NumerationResult? =
        coroutineScope {
            val book = bookManager.getBook()
            val html = htmlContentBuilder.buildHtml(
                bookUuid = book.uuid,
                bookFingerprint = book.fingerprint,
                serverUrl = null,
                position = position,
                settings = JsSettingsConverter.toJsSettings(ReaderPreferences),
                viewportOptions = emptyList(),
                showUi = true,
            )
            numerationWebViewManager.loadHtml(html)
            numerationWebViewManager.awaitLoaded()
            // UNDISPATCHED runs first() up to its subscription before calculateCount fires, so an
            // answer emitted straight away on the shared flow is not missed.
            val result = async(start = CoroutineStart.UNDISPATCHED) {
                numerationJsCallback.calculateCountSharedFlow.first()
            }
            numerationJsApi.calculateCount()
            result.await()
        }

    /**
     * Enum preferences are stored as ordinals, so snapshots compare by value. For example,
     * changing fontSize from 16 to 18 yields an unequal snapshot and triggers a recount.
     */
    private fun createSettings(preferences: ReaderPreferences): NumerationAffectingSettings {
        return NumerationAffectingSettings(
            preferences.fontFamily.ordinal,
            preferences.fontSize,
            preferences.lineHeight.ordinal,
            preferences.paddings.ordinal,
            preferences.justify,
            preferences.hyphenation,
            preferences.columns,
        )
    }

    @Keep
    data class NumerationParams(
        val settings: NumerationAffectingSettings,
        val webViewSize: Size,
    )

    @Keep
    data class NumerationAffectingSettings(
        val fontFamily: Int,
        val fontSize: Int,
        val lineHeight: Int,
        val paddings: Int,
        val justify: Boolean,
        val hyphenation: Boolean,
        val columns: Int,
    )

    companion object
}
