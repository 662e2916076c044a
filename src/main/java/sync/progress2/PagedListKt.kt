package sync.progress2

import app.book.model.Book

/**
 * The nextCursor of 0 here differs from the null that the of function uses by default.
 */
internal fun emptyList(hasNextPage: Boolean = false): PagedList = PagedListImpl(kotlin.collections.emptyList(), hasNextPage, 0)

internal fun List<Book>.of(
    hasNextPage: Boolean,
    nextCursor: Int? = null
): PagedList = PagedListImpl(
    source = this,
    hasNextPage = hasNextPage,
    nextCursor = nextCursor
)
