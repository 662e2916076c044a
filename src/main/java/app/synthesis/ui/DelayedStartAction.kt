/*
 * Waits, scrolls to an area, waits again, then moves to a CFI using a position computed from the
 * player's current selection rectangles.
 */
package app.synthesis.ui

import com.lanvivan.feature.cfi.Cfi
import kotlinx.coroutines.delay

internal class DelayedStartAction(
    private val delayMillis: Long,
    private val manager: SynthesisUiManager,
    private val area: ComputedSelection,
    private val cfi: Cfi,
) {

    suspend fun execute() {
        delay(delayMillis)
        manager.scrollUpToAreaFor(area)
        // The selection rectangles are read only after this fixed one-second pause.
        delay(1000)
        val rect = manager.synthesisPlayerLazy.get().selectionRectsFlow.value
        val position = manager.selectionAreasHelper.selectionFor(rect)
        manager.moveToCfi(cfi, position)
    }
}
