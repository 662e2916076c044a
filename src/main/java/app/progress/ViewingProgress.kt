/*
 * An immutable record of a comic's viewing position, its source and an integer percent, compared
 * by value.
 */
package app.progress

import com.lanvivan.data.sync.comic.ComicProgressSource

data class ViewingProgress(
    val comicbookUuid: String,
    val documentUuid: String,
    val position: ComicTimestamp,
    val source: ComicProgressSource,
    val percent: Int,
)
