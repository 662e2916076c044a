/*
 * Holds what the metadata area shows for the current track. EMPTY is the placeholder: isEmpty is
 * true, the track number is zero, it counts as both first and last, and the title is empty.
 */
package app.player.recap

data class MetadataViewState(
    val isEmpty: Boolean,
    val trackNumber: Long,
    val isTrackFirst: Boolean,
    val isTrackLast: Boolean,
    val title: String,
    val isFinished: Boolean,
    val hasError: Boolean,
) {
    companion object {
        val EMPTY = MetadataViewState(
            isEmpty = true,
            trackNumber = 0,
            isTrackFirst = true,
            isTrackLast = true,
            title = "",
            isFinished = false,
            hasError = false
        )
    }
}
