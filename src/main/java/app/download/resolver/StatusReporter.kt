/*
 * Handles a download task that is already finished by deleting its record from DataStorage, after
 * logging the task and calling thread. resolve waits on the removal's await() before it returns.
 */
package app.download.resolver

import app.downloader.task.DownloadTask
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import db.DataStorage

class StatusReporter(baseName: String, private val dataStorage: DataStorage) : TaskAlreadyFinishedResolver {
    private val loggerTag = "$baseName-TaskAlreadyFinishedResolver"

    override fun resolve(task: DownloadTask): Boolean {
        DownloaderLog.logDebug(loggerTag) { "resolve(): task = $task \nremove task from data storage \nthread = ${Thread.currentThread()}" }
        dataStorage.removeTask(task.uuid).await()
        // Returns false on every call, whatever was stored for task.uuid.
        return false
    }
}
