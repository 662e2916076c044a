package app.comics

import com.lanvivan.data.sync.comic.ComicProgressSource

/**
 * Stored reading progress of a comic book document.
 */
data class ComicProgressEntity(
    val id: Long = 0L,
    val comicbookUuid: String,
    val documentUuid: String,
    val pageNumber: Int,
    val viewedAt: Long,
    val percent: Int,
    val source: ComicProgressSource,
)
