package app.playback2

import com.google.android.exoplayer2.offline.Download

/**
 * Ids of the chapter downloads and of the player's media items: both name one chapter of one
 * audiobook as the book's uuid and the chapter's index.
 */
object DownloadIds {

    private const val SEPARATOR = '#'

    /** The chapter a download or a media item stands for. */
    data class DownloadId(val bookUuid: String, val index: Int) {
        val chapterIndex: Int
            get() = index
    }

    /** The id of the download request for the chapter [chapterIndex] of the audiobook [bookUuid]. */
    fun createId(bookUuid: String, chapterIndex: Int): String = "$bookUuid$SEPARATOR$chapterIndex"

    /** The media id of the chapter's item in the player; the same as its download's id. */
    fun mediaIdFor(bookUuid: String, chapterIndex: Int): String = createId(bookUuid, chapterIndex)

    /** Reads back an id made by [createId]. */
    fun parse(id: String): DownloadId = DownloadId(
        bookUuid = id.substringBeforeLast(SEPARATOR),
        index = id.substringAfterLast(SEPARATOR).toInt(),
    )

    fun fromDownload(download: Download): DownloadId = parse(download.request.id)
}
