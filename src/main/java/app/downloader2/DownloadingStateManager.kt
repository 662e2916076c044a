package app.downloader2

import app.download.progress.TaskListener
import app.downloader.task.DownloadTask

/** Hands the downloader's task events on to the observers added to it. */
interface DownloadingStateManager {

    fun notifyStartLoading(task: DownloadTask)

    fun notifyAdded(listTask: List<DownloadTask>)

    fun notifyProgressChanged(task: DownloadTask, progress: Progress)

    fun notifyAllTaskComplete()

    fun notifyComplete(task: DownloadTask)

    fun notifyCancelled(listTask: List<DownloadTask>)

    fun notifyError(task: DownloadTask, throwable: Throwable)

    fun addObserver(observer: TaskListener): DownloadingStateManager
}
