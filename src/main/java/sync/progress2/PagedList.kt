package sync.progress2

import app.book.model.Book
import java.io.Serializable

/**
 * A page of books that can be iterated directly, along with its paging state.
 */
interface PagedList : List<Book>, Serializable {
    val hasNextPage: Boolean
    val nextCursor: Int?
}
