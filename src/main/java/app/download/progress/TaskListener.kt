/*
 * Callback contract for download task lifecycle events; only onTaskFailed and onTasksRemoved must
 * be implemented, and the rest do nothing by default.
 */
package app.download.progress

import app.downloader.task.DownloadTask
import app.downloader2.Progress

interface TaskListener {

    fun onTaskFailed(task: DownloadTask, throwable: Throwable): Unit
    fun onTasksStarted(listTask: List<DownloadTask>): Unit {}
    fun onTaskStarted(task: DownloadTask): Unit {}
    fun onAllTasksComplete(): Unit {}
    fun onTaskProgress(task: DownloadTask, progress: Progress): Unit {}
    fun onTasksRemoved(listTask: List<DownloadTask>): Unit
    fun onTaskCompleted(task: DownloadTask): Unit {}
}
