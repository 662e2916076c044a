/*
 * Pairs an identifier string with an untyped, nullable payload value.
 */
package downloader

data class DownloaderData(
    val uuid: String,
    val value: Any?
)
