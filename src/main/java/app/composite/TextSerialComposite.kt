/*
 * Groups a book entity with its library card and optional serial progress; here the card can never
 * be null.
 */
package app.composite

import app.reading.SerialProgressEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity

data class TextSerialComposite(
    val bookEntity: BookEntity,
    val cardEntity: LibraryCardEntity,
    val progress: SerialProgressEntity?,
)
