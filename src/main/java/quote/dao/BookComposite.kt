/*
 * Groups a book with its library card and reading progress, which defaults to null when omitted.
 */
package quote.dao

import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import app.sync.reading.BookProgressEntity

data class BookComposite(
    val bookEntity: BookEntity,
    val cardEntity: LibraryCardEntity,
    val progress: BookProgressEntity? = null
)
