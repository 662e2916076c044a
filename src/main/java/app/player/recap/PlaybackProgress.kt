/*
 * Holds the playback figures for the current chapter and the whole book. fromPlayback derives them
 * from the chapter position, the durations and the speed. EMPTY and fromPositionMs return fixed
 * placeholders.
 */
package app.player.recap

import kotlin.ranges.coerceIn

data class PlaybackProgress(
    val currentPositionMs: Long,
    val chapterLeftTimeMs: Long,
    val bookLeftTimeMs: Long,
    val chapterProgress: Double,
    val bookPercent: Int,
    val bookHoursLeft: Int,
    val bookMinutesLeft: Int,
    val bufferedProgress: Double,
) {
    companion object {

        fun fromPlayback(
            currentPositionMs: Long,
            chapterDurationMs: Long,
            previousChaptersDurationMs: Long,
            bookDurationMs: Long,
            bufferedMs: Long,
            speed: Float,
        ): PlaybackProgress {
            val bookPositionMs = previousChaptersDurationMs + currentPositionMs
            // Whole minutes left in the book, adjusted for playback speed.
            val minutesLeft = ((bookDurationMs - bookPositionMs) / 60_000 / speed + 1).toInt()
            return PlaybackProgress(
                currentPositionMs = currentPositionMs,
                chapterLeftTimeMs = currentPositionMs - chapterDurationMs,
                bookLeftTimeMs = bookPositionMs - bookDurationMs,
                chapterProgress = currentPositionMs / chapterDurationMs.toDouble(),
                bookPercent = (100 * bookPositionMs / bookDurationMs).toInt().coerceIn(1, 100),
                bookHoursLeft = minutesLeft / 60,
                bookMinutesLeft = minutesLeft % 60,
                bufferedProgress = bufferedMs / chapterDurationMs.toDouble(),
            )
        }

        /**
         * Long.MAX_VALUE marks the positions as unknown. bookPercent uses 1, the lowest value
         * fromPlayback can produce.
         */
        val EMPTY = PlaybackProgress(
            currentPositionMs = Long.MAX_VALUE,
            chapterLeftTimeMs = Long.MAX_VALUE,
            bookLeftTimeMs = Long.MAX_VALUE,
            chapterProgress = 0.0,
            bookPercent = 1,
            bookHoursLeft = 0,
            bookMinutesLeft = 0,
            bufferedProgress = 0.0,
        )

        /**
         * Reports the chapter and book as fully played and buffered, keeping only the given
         * position.
         */
        fun fromPositionMs(positionMs: Long) = PlaybackProgress(
            currentPositionMs = positionMs,
            chapterLeftTimeMs = 0,
            bookLeftTimeMs = 0,
            chapterProgress = 1.0,
            bookPercent = 100,
            bookHoursLeft = 0,
            bookMinutesLeft = 0,
            bufferedProgress = 1.0,
        )
    }
}
