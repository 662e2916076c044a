package app.caltelin

import app.bookprogress.BookProgressChanges
import app.bookprogress.ProgressTracker.ProgressHandler
import com.lanvivan.common.logger.Logger

/**
 * Debug progress handler. Just prints passed params.
 */
class DebugProgressHandler : ProgressHandler {

    /**
     * Triggered when reading progress changed.
     * @param progressFragment - received progress fragment.
     * @param info - additional info about a progress.
     */
    override fun onProgressChanged(
        progressFragment: BookProgressChanges.ProgressFragment,
        info: ProgressHandler.ProgressInfo,
    ) {
        // Only logs; the message is built only when DEBUG passes the minimum priority.
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "DebugProgressHandler", "progressFragment = $progressFragment; info = $info", null)
        }
    }
}
