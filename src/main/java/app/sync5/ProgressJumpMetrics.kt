/*
 * Records backward jumps in synced progress, in percentage points, into one histogram for books
 * and another for episodes.
 */
package app.sync5

import app.http.settings.HistogramManager
import javax.inject.Inject
import kotlin.math.roundToInt

class ProgressJumpMetrics @Inject constructor(
    private val histogramManager: HistogramManager
) {
    private val bookProgressJumpKey = "Sync.Book.SyncV3.ProgressPercentJumpsBackOnBookOpened"
    private val episodeProgressJumpKey = "Sync.Episode.SyncV3.ProgressPercentJumpsBackOnBookOpened"

    fun recordProgressJumpBack(before: Double, after: Double, isBook: Boolean) {
        val delta = after - before
        // Only progress that stayed or moved backwards is recorded
        if (delta > 0.0) return

        val key = if (isBook) bookProgressJumpKey else episodeProgressJumpKey
        // For example, before 42.3 and after 40.0 give a delta of -2.3, recorded as 2; an
        // unchanged value records 0.
        histogramManager.getPercentageHistogram2(key).addSample(kotlin.math.abs(delta).roundToInt())
    }
}
