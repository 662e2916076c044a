/*
 * Groups an identifier, its DownloaderData payload and storage task options.
 */
package downloader

data class DownloaderTask(
    val uuid: String,
    val data: DownloaderData,
    val options: StorageTaskOptions
)
