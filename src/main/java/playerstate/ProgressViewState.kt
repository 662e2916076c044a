package playerstate

/**
 * The chapter's playback progress the player shows: the position in the chapter, the chapter's
 * duration, where the chapter starts in the book and the book's duration (all in ms), how far it
 * is buffered and the playback speed. While loading only the chapter's duration is known.
 */
data class ProgressViewState(
    val positionMs: Long,
    val durationMs: Long,
    val offsetMs: Long,
    val totalDurationMs: Long,
    val bufferedPositionMs: Long,
    val speed: Float,
    val isLoading: Boolean,
) {
    companion object {
        fun create(
            positionMs: Long,
            durationMs: Long,
            offsetMs: Long,
            totalDurationMs: Long,
            bufferedPositionMs: Long,
            speed: Float,
        ): ProgressViewState =
            ProgressViewState(positionMs, durationMs, offsetMs, totalDurationMs, bufferedPositionMs, speed, false)

        fun loading(durationMs: Long): ProgressViewState = ProgressViewState(0L, durationMs, 0L, 0L, 0L, 1f, true)

        fun empty(): ProgressViewState = ProgressViewState(0L, 0L, 0L, 0L, 0L, 1f, false)
    }
}
