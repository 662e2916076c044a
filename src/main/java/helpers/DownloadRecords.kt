package helpers

import java.io.File

/**
 * The state of a download kept in its folder (this file), for the next attempt and error reports:
 * how many of [totalBytes] were loaded, and the error that stopped it, if any.
 */
private const val DOWNLOAD_STATE_FILE = "download.state"

/** Records that [loadedBytes] of [totalBytes] are in this folder so far. */
fun File.saveDownloadProgress(totalBytes: Long, loadedBytes: Long) {
    writeDownloadState("progress $loadedBytes/$totalBytes")
}

/** Records that the download stopped at [loadedBytes] of [totalBytes] with [error]. */
fun File.saveDownloadError(totalBytes: Long, loadedBytes: Long, error: Throwable) {
    writeDownloadState("error $loadedBytes/$totalBytes ${error.javaClass.name}: ${error.message.orEmpty()}")
}

private fun File.writeDownloadState(line: String) {
    mkdirs()
    File(this, DOWNLOAD_STATE_FILE).writeText(line + "\n")
}
