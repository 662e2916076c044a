package flex

import settings.DocumentSettings
import shared.SharedState

internal data class FlexSlice(val plusShared: SharedState) : DocumentSettings.Slice {
    /**
     * Only another FlexSlice merges its shared state in; any other slice type is ignored and this
     * one is returned unchanged.
     */
    override fun merge(slice: DocumentSettings.Slice): DocumentSettings.Slice =
        when (slice) {
            is FlexSlice -> FlexSlice(plusShared.merge(slice.plusShared))
            else -> this
        }
}
