package resolver

import app.downloader.task.DownloadTask

/** Handles a download that failed on unavailable storage; true when it may be retried. */
interface StorageUnavailableResolver {

    fun resolve2(task: DownloadTask): Boolean
}
