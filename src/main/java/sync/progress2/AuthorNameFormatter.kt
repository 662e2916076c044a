/*
 * Builds comma-separated author name strings for books and series, capping how many names appear.
 */
package sync.progress2

import app.book.model.Author
import app.book.model.Book
import app.book.model.Series

object AuthorNameFormatter {
    fun formatBookAuthors(book: Book): String =
        joinAuthors(book.authors)

    fun formatSeriesAuthors(series: Series): String =
        joinAuthors(series.authors)

    /**
     * Keeps at most authorsLimit names, and etc is appended after a space only when names were
     * dropped, so 10 authors with limit 8 show 8 names.
     */
    fun joinAuthors(
        authors: List<Author>,
        etc: String? = null,
        authorsLimit: Int = 8
    ): String {
        val built = authors
            .take(authorsLimit)
            .map { it.name }
            .joinToString()
        return if (authors.size > authorsLimit && etc != null) "$built $etc"
        else built

    }
}
