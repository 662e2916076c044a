/*
 * Decides whether a download task can go on by refreshing storage availability and reporting the
 * result. Each check is logged at debug level with the task and whether storage is available.
 */
package resolver

import app.downloader.task.DownloadTask
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import storage.StorageAvailabilityHelper

class StorageUnavailableResolver2(private val storageAvailabilityHelper: StorageAvailabilityHelper) : StorageUnavailableResolver {
    override fun resolve2(task: DownloadTask): Boolean {
        // Refreshes before reading, so the answer reflects the storage state at this call.
        storageAvailabilityHelper.refresh()
        return storageAvailabilityHelper.isAvailable()
        .also {
            // The lambda builds the message only if the logger uses it, and it gets the same
            // boolean that is returned.
            DownloaderLog.logDebug(TAG, lazyMessage = { formatResolveMessage(task, it) })
        }
    }
    companion object {
        private const val TAG = "StorageUnavailableResolver"

        private fun formatResolveMessage(task: DownloadTask, isAvailable: Boolean): String {
            val storageAvailabilityStatus = if (isAvailable) "available" else "unavailable"
            return "resolve(): task = $task\nstorage is $storageAvailabilityStatus"
        }
    }
}
