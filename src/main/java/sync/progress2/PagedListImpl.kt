package sync.progress2

import app.book.model.Book

/**
 * A [PagedList] over the books of one loaded page.
 */
internal data class PagedListImpl(
    private val source: List<Book>,
    override val hasNextPage: Boolean,
    override val nextCursor: Int?
) : PagedList, List<Book> by source
