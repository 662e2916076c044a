package app.download.queue

import app.downloader.task.DownloadTask
import app.downloader2.Progress

/** The download queue's events, as the downloader that owns the queue receives them. */
interface LaunchTaskListener {

    fun onProgressChanged(task: DownloadTask, progress: Progress)

    fun onCancelled(listTask: List<DownloadTask>)

    fun onCompleted(task: DownloadTask)

    fun onAdded(listTask: List<DownloadTask>)

    fun onError(task: DownloadTask, throwable: Throwable)

    fun onStart(task: DownloadTask)

    /** No task is left running or waiting in the queue. */
    fun onActiveQueueIsEmpty()
}
