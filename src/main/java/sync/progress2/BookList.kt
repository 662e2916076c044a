package sync.progress2

import app.book.model.Book

/**
 * One page of books, read as the list of its books, with the cursor of the page after it.
 */
data class BookList(
    val items: List<Book>,
    val cursor: Cursor2
) : List<Book> by items
