package sync.progress2

/**
 * Builds a [PagedList] over [items], e.g. a page after its banned entries were filtered out.
 */
fun <T> of(items: List<T>, hasNextPage: Boolean, nextCursor: Int? = null): PagedList<T> =
    PagedListImpl(items, hasNextPage, nextCursor)

fun <T> List<T>.asPagedList(hasNextPage: Boolean, nextCursor: Int? = null): PagedList<T> =
    PagedListImpl(this, hasNextPage, nextCursor)

/** The same page, for callers that name the flag hasMore. */
fun <T> List<T>.of(hasMore: Boolean): PagedList<T> = PagedListImpl(this, hasMore, null)
