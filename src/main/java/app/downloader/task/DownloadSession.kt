/*
 * Pairs a session uuid with the download task it runs.
 */
package app.downloader.task

data class DownloadSession(
    val uuid: String,
    val task: DownloadTask,
) {
    override fun toString(): String {
        return "SessionDownloading(uuid=$uuid, task=$task)"
    }
}
