/*
 * Groups a book entity with its optional library card and optional serial progress for one text
 * episode.
 */
package app.composite

import app.reading.SerialProgressEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity

data class TextEpisodeComposite(
    val bookEntity: BookEntity,
    val cardEntity: LibraryCardEntity?,
    val progress: SerialProgressEntity?,
)
