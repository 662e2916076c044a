/*
 * Turns a reading position into highlight rectangles and publishes them as observable state.
 * loadMarkers normalizes the Cfi and asks the WebViewManager to render markers. It then flattens
 * the returned rects into a Disappearing or Infinite state and stores it in a StateFlow.
 * refreshInfinite repeats the last Infinite request, and clear resets to None.
 */
package illumination

import android.graphics.Rect
import app.reader.progress.CfiTransformer
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.MarkersResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await

class IlluminationManager @Inject constructor(
    private val webViewManager: WebViewManager,
    private val cfiTransformer: CfiTransformer,
) {

    private val _state = MutableStateFlow<IlluminationState>(IlluminationState.None)
    val state: StateFlow<IlluminationState> = _state.asStateFlow()

    fun clear() {
        updateState(IlluminationState.None)
    }

    fun clearIfDisappearing() {
        if (state.value is IlluminationState.Disappearing) {
            clear()
        }
    }

    suspend fun refreshInfinite() {
        // Only an Infinite state with a non-null cfi is rendered again, and the result stays
        // Infinite.
        val infinite = _state.value as? IlluminationState.Infinite ?: return
        val cfi = infinite.cfi ?: return
        loadMarkers(cfi, false)
    }

    suspend fun loadMarkers(
        cfi: Cfi?,
        disappearing: Boolean,
    ): IlluminationState {
        // A null cfi and a normalize call that throws both give an empty list, so renderMarkers is
        // still called; the new state keeps the caller's cfi, not the normalized one.
        val normalizedCfis = runCatching { cfi?.let { cfiTransformer.normalize(it) } }
            .getOrNull()
            .let(::listOfNotNull)
            .map(Any::toString)
        return webViewManager.renderMarkers(normalizedCfis)
            .map { result -> result.toState(disappearing, cfi) }
            .doOnSuccess { state -> updateState(state) }
            .await()
    }

    private fun MarkersResult.toState(
        disappearing: Boolean,
        cfi: Cfi?,
    ): IlluminationState {
        val mergedRects = mutableListOf<Rect>()
        for (position in positions) {
            mergedRects.addAll(position.rects)
        }
        return if (disappearing) {
            IlluminationState.Disappearing(mergedRects, cfi)
        } else {
            IlluminationState.Infinite(mergedRects, cfi)
        }
    }

    private fun updateState(newState: IlluminationState) {
        // StateFlow drops a value equal to the current one, so a repeated Disappearing with the
        // same rects and cfi does not restart the pulse.
        _state.value = newState
    }
}
