package authors

import app.book.model.Book

/** The authors line of a book: its authors' names, comma-separated, in their order. */
object AuthorsFormatter {
    fun format(book: Book): String = book.authors.joinToString(", ") { it.name }
}
