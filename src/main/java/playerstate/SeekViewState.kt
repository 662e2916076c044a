package playerstate

/**
 * The position the seek bar is dragged to, in milliseconds of the current chapter, with the
 * chapter's duration.
 */
data class SeekViewState(
    val positionMs: Long,
    val durationMs: Long,
)
