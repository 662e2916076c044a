package app.download.queue

import app.downloader.task.DownloadTask
import tasks.dispatch.DownloadActionHandler

/** Runs download tasks on a pool and reports their events through its action handler. */
interface LaunchTaskQueue {

    fun getActionHandler(): DownloadActionHandler

    fun getCompletedTaskCount(): Int

    fun getActiveTasks(): List<DownloadTask>

    /** Cancels every active task; returns the cancelled ones. */
    fun cancelAll(): List<DownloadTask>

    /** Cancels the active tasks with these uuids; returns the cancelled ones. */
    fun cancel(listTaskUuid: List<String>): List<DownloadTask>

    fun setActionTaskStateListener(downloadActionTaskStateListener: LaunchTaskListener?)

    /** Queues each task not already active; [runTask] does its work on a pool thread. */
    fun submit(listTask: List<DownloadTask>, runTask: (DownloadTask) -> Unit)
}
