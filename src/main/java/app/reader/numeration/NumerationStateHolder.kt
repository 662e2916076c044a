/*
 * Merges the page-count calculation state, the current page, the reading progress and the
 * page-numbering preference into one StateFlow that tells the reader UI what numbering to show.
 * The flow is started eagerly in the injected scope, so it keeps collecting for as long as that
 * scope lives. It also passes through the layout's fullscreen flow and the settings flow, forwards
 * page selection to the layout view model, and cycles the numbering type once the page count is
 * known.
 */
package app.reader.numeration

import app.reader.progress2.PercentConverter
import app.reader.progress2.ProgressManager
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.PageNumberingType
import com.lanvivan.feature.reader2.numeration.api.NumerationManager
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import reader.layout.ReaderLayoutViewModel

class NumerationStateHolder @Inject constructor(
    private val numerationManager: NumerationManager,
    private val progressManager: ProgressManager,
    private val coroutineScope: CoroutineScope,
    private val screenConfigManager: ReaderLayoutViewModel,
    private val settingsManager: ReaderSettingsManager,
) {

    /**
     * The order of the branches matters. DISABLED hides the indicator even with no progress. Null
     * progress gives Empty in every enabled mode. PERCENT never waits for the page count. For
     * example, PAGE mode while counting shows NumerationInProgress, and PAGE mode with a
     * calculated count but a null page falls back to Percent.
     */
    val state: StateFlow<NumerationState> = combine(
        numerationManager.observeProgress(),
        numerationManager.observeState(),
        progressManager.readingProgressFlow,
        ReaderPreferences.observePref(ReaderPreferences::pageNumberingType)
    ) { numeration, page, progress, pageNumberingType ->
        when {
            pageNumberingType == PageNumberingType.DISABLED -> NumerationState.Hidden
            progress == null -> NumerationState.Empty
            pageNumberingType == PageNumberingType.PERCENT ->
                NumerationState.Percent(percent = PercentConverter.toPercent(progress))

            // Only PAGE shows the bare page number. Every other enabled type that reaches here
            // shows the page out of the calculated total.
            numeration is NumerationManager.NumerationState.Calculated && page != null -> when (pageNumberingType) {
                PageNumberingType.PAGE -> NumerationState.Page(page = page)
                else -> NumerationState.PageFromTotal(page = page, totalPages = numeration.result.count)
            }

            numeration is NumerationManager.NumerationState.InProgress ->
                NumerationState.NumerationInProgress(percent = numeration.percent)

            else -> NumerationState.Percent(percent = PercentConverter.toPercent(progress))
        }
    }
        .stateIn(coroutineScope, SharingStarted.Eagerly, initialValue = initialState())

    val screenConfigFlow = screenConfigManager.fullscreenFlow

    val settingsFlow = settingsManager.observeSettings()

    /**
     * The page number goes to setInsetState unchanged.
     */
    fun selectPage(page: Int) {
        screenConfigManager.setInsetState(page)
    }

    /**
     * Switches page numbering to the next enabled type.
     *
     * @see PageNumberingType.nextEnabled
     * */
    fun togglePageNumbering() {
        /**
         * Toggling is ignored until the page count has been calculated.
         * */
        if (numerationManager.observeProgress().value !is NumerationManager.NumerationState.Calculated) {
            return
        }
        // The new type is written to ReaderPreferences, and its observed pageNumberingType feeds
        // the combine above.
        ReaderPreferences.pageNumberingType =
            ReaderPreferences.pageNumberingType.nextEnabled
    }

    /**
     * Used until the combine first emits. It mirrors the first two branches there, with no
     * progress known yet.
     */
    private fun initialState(): NumerationState = if (!ReaderPreferences.pageNumberingType.isEnabled) {
        NumerationState.Hidden
    } else {
        NumerationState.Empty
    }

    sealed class NumerationState {

        data object Hidden : NumerationState()

        data object Empty : NumerationState()

        data class Percent(val percent: Int) : NumerationState()

        data class Page(val page: Int) : NumerationState()

        data class PageFromTotal(
            val page: Int,
            val totalPages: Int,
        ) : NumerationState()

        /**
         * Here percent is the progress of the page-count calculation, not of reading.
         */
        data class NumerationInProgress(val percent: Int) : NumerationState()
    }
}
