/*
 * Maps the tracker's stream of downloaded byte counts to a progress fraction and emits a value
 * only when it differs from the previous one.
 */
package app.audio.progress

import app.util.bytesToMegabytesFraction
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DownloadProgressSource @Inject constructor(
    private val downloadTracker: DownloadTracker,
) {

    fun observeProgress(
        defaultSource: Float = 0.01f,
    ): Flow<Float> {
        return downloadTracker.observeDownloadedBytes().map {
            if (it > 0) {
                // A positive byte count yields at least defaultSource (0.01 by default), while
                // zero or negative counts give 0f.
                it.bytesToMegabytesFraction().coerceAtLeast(defaultSource)
            } else {
                0f
            }
        }.distinctUntilChanged()
    }
}
