/*
 * Wraps a Material 3 SheetState so that it can be saved and restored through a Compose Saver. The
 * saver stores only the sheet's current value. On restore, it builds a new SheetState from that
 * value and from the settings passed to sheetStateSaver. A restored sheet therefore takes its
 * skip, threshold, density and confirm settings from the saver call, not from the saved state.
 */
package app.ui.components2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density

@OptIn(ExperimentalMaterial3Api::class)
class SheetStateHolder(val sheetState: SheetState) {
    suspend fun hide() {
        sheetState.hide()
    }

    companion object {
        fun sheetStateSaver(
            skipPartiallyExpanded: Boolean,
            confirmValueChange: (SheetValue) -> Boolean,
            density: Density,
            positionalThresholdToPreviousValue: Boolean,
        ): Saver<SheetStateHolder, SheetValue> = Saver(
            save = { it.sheetState.currentValue },
            restore = { value ->
                SheetStateHolder(
                    SheetState(
                        skipPartiallyExpanded,
                        density,
                        value,
                        confirmValueChange,
                        positionalThresholdToPreviousValue,
                    )
                )
            }
        )
    }
}
