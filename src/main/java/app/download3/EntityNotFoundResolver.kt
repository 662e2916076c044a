/*
 * Handles a retry of a download task by logging it, removing the task's record from data storage
 * by uuid, and then returning false.
 */
package app.download3

import app.downloader.task.DownloadTask
import com.lanvivan.downloader.base.utils.logger.logDebug
import db.DataStorage

class EntityNotFoundResolver(
        baseName: String,
        private val dataStorage: DataStorage,
) : ItemFilter {


    private val resolverName = "$baseName-EntityNotFoundResolver"

    private fun DownloadTask.logMessage() : String {
        val thread = Thread.currentThread()
        return "resolve(): task = $this \nremove task from data storage \nthread = $thread"
    }

    override fun onRetry(task: DownloadTask): Boolean {
        logDebug(resolverName) {
            task.logMessage()

        }


        // The removal is awaited here, so it has finished before false is returned.
        dataStorage.remove(uuid = task.uuid).await()
        return false
    }
}
