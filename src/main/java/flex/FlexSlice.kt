/*
 * A settings slice holding shared state. Merging with another FlexSlice combines both states; any
 * other slice leaves this one unchanged.
 */
package flex

import app.state.SharedState
import document.DocumentSettings

internal data class FlexSlice(val plusShared: SharedState) : DocumentSettings.Slice {
    override fun mergeWith(settings: DocumentSettings.Slice): DocumentSettings.Slice =
        when (settings) {
            is FlexSlice -> FlexSlice(plusShared.combine(settings.plusShared))
            else -> this
        }
}
