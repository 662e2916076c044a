/*
 * Tracks the reader's position through two eagerly shared flows: a fraction of the book built from
 * JS percent callbacks, and the current CFI range. Both start collecting in the injected scope
 * when the object is built. progressState is written both by JS updates and by setProgress, and
 * getProgressState exposes it. progress and percent read only the JS-driven flow, so a value given
 * to setProgress does not change them.
 */
package app.reader.sync

import kotlinx.coroutines.CoroutineScope
import app.reader3.WebViewManager2
import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import mapper.toCfiRange
import app.reader.progress2.PercentConverter
import app.reader.progress2.ProgressManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import reader.bridge.BookWebViewBridge

class ReaderProgressState @Inject constructor(
    private val jsCallback: JsCallback,
    private val jsApi: BookWebViewBridge,
    private val webViewManager: WebViewManager2,
    private val coroutineScope: CoroutineScope,
) : ProgressManager {

    private val progressState = MutableStateFlow(0.0)

    /**
     * Each access builds a new filtered flow over the shared CFI state, so consumers never receive
     * the initial null.
     */
    override val cfiFlowSource: Flow<CfiRange>
        get() = getCfi().filterNotNull()

    // JS reports progress in percent; kept here as a fraction in 0..1
    override val readingProgressFlow = jsCallback
        .onViewProgressChanged
        .map { (it.progress / 100).coerceIn(0.0, 1.0) }
        .onEach { progressState.value = it }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Falls back to 0.0 until the first JS progress callback replaces the null initial value.
     */
    override val progress
        get() = readingProgressFlow.value ?: 0.0

    override val percent: Int
        get() = PercentConverter.toPercent(progress)

    // Emits the current CFI once the page is rendered, then follows updates from JS
    private val cfiFlow: StateFlow<CfiRange?> = flow {
        // Suspends until the page is rendered; until then the shared state stays null.
        webViewManager.awaitRendered()
        val initialCfi = jsApi.getCfi()
        emit(initialCfi)

        // CFI callbacks that cannot be converted to a range are dropped rather than clearing the
        // last value.
        val cfiUpdates = jsCallback.onReadingCFI
            .mapNotNull { it.toCfiRange() }
        // emitAll keeps collecting JS updates for as long as the scope lives, so the flow never
        // completes on its own.
        emitAll(cfiUpdates)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    override fun getCfi(): StateFlow<CfiRange?> = cfiFlow

    /**
     * Out-of-range input is clamped, e.g. 1.3 is stored as 1.0 and -0.2 as 0.0.
     */
    override fun setProgress(progress: Double) {
        progressState.value = progress.coerceIn(0.0, 1.0)
    }

    private val progressFlow: StateFlow<Double> = progressState.asStateFlow()

    override fun getProgressState(): StateFlow<Double> = progressFlow
}
