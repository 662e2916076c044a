/*
 * Waits until reading has visibly started and then switches the content loading flag off. The
 * first distinct non-null progress value is stored with the current time as a baseline. The first
 * later value that arrives more than two minutes after it, or is more than 0.02 ahead of it, ends
 * the wait and calls setLoading(false). The baseline is never cleared, so a repeated
 * observeProgress call measures from the original value.
 */
package app.progress2

import app.platform.launchSafe
import app.reader.progress2.ProgressManager
import com.lanvivan.common.logger.Logger
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import reader.content.ReaderContentState

class AutoAddToLibraryHandler @Inject constructor(
    private val progressManager: ProgressManager,
    private val coroutineScope: CoroutineScope,
    private val bookManager: ReaderContentState,
) {

    private var initialTime: InitialTimeWithProgress? = null

    fun observeProgress() {
        coroutineScope.launchSafe {
            // Waits until enough time has passed or the progress has moved forward noticeably
            progressManager.readingProgressFlow
                .filterNotNull()
                .distinctUntilChanged()
                .first { progress ->
                    val initialTime = initialTime
                    if (initialTime == null) {
                        this@AutoAddToLibraryHandler.initialTime = InitialTimeWithProgress(
                            time = System.currentTimeMillis(),
                            progress = progress,
                        )

                        return@first false
                    }

                    // Time is checked only when a new distinct value arrives, so if progress never
                    // changes the wait never ends. Example: with a baseline of 0.10, a value of
                    // 0.12 within two minutes gives a difference of 0.02, which is not above the
                    // limit, so the wait goes on. A value of 0.13 gives 0.03 and completes it. A
                    // lower value gives a negative difference and never passes.
                    val timeDiff = System.currentTimeMillis() - initialTime.time
                    val progressDiff = progress - initialTime.progress
                    val priority = Logger.Priority.DEBUG
                    if (priority >= Logger.minPriority) {
                        Logger.log(
                            priority,
                            "AutoAddToLibraryHandler",
                            "startObserveProgress(): timeDiff $timeDiff, progressDiff $progressDiff",
                            null,
                        )
                    }

                    return@first timeDiff > TIMEOUT_MS || progressDiff > 0.02
                }

            bookManager.setLoading(false)
        }
    }

    private data class InitialTimeWithProgress(
        val time: Long,
        val progress: Double,
    )

    companion object {
        private val TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2)
    }
}
