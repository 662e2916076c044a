/*
 * Pairs a Bookshelf with a Book as one parameter value.
 */
package app.ui.params

import app.book.model.Book
import com.lanvivan.core.model.Bookshelf

data class CreatePostParams(
    val bookshelf: Bookshelf,
    val book: Book,
)
