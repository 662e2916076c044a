/*
 * Waits the given delay, scrolls the reader forward to the computed selection, and waits one more
 * second. It then builds a page selection from the illumination state and highlights the given Cfi
 * in it.
 */
package reader.synthesis

import com.lanvivan.feature.cfi.Cfi
import illumination.IlluminationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedLoadLambda(
    private val delayMillis: Long,
    private val synthesisUiManager: SynthesisUiManager,
    private val computedSelection: PageSelection.ComputedSelection,
    private val illuminationState: IlluminationState,
    private val cfi: Cfi
) {
    suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        synthesisUiManager.scrollForward(computedSelection)

        delay(1000)
        val pageSelection = synthesisUiManager.selectionAreasHelper.createPageSelection(illuminationState)
        synthesisUiManager.highlightCfi(cfi, pageSelection, illuminationState)
        return
    }
}
