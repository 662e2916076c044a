/*
 * Extends TaskListener with a query for whether a tagged task is queued.
 */
package app.downloader2

import app.download.progress.TaskListener

interface DownloadObserver : TaskListener {

    fun isTaskQueued(tag: String): Boolean
}
