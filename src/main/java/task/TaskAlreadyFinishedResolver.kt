package task

import app.downloader.task.DownloadTask

/** Handles a download whose task was already finished; the result tells whether to retry it. */
interface TaskAlreadyFinishedResolver {

    fun resolve(task: DownloadTask): Boolean
}
