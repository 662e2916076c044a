/*
 * Builds the header book info from a Book, passing a limit of one to the author formatter.
 */
package app.reader2

import app.book.model.Book
import com.lanvivan.core.ui.utils.formatBookAuthors

fun Book.toHeaderBookInfo(): HeaderBookInfo {
  return HeaderBookInfo(
    title = title,
    formattedAuthor = formatBookAuthors(limit = MAX_AUTHORS)
  )
}

private const val MAX_AUTHORS = 1
