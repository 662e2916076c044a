/*
 * Builds PagedListImpl instances: the empty variant sets the next cursor to 0, while of defaults
 * it to null.
 */
package sync.progress2

internal fun <T> emptyList(hasNextPage: Boolean = false): PagedList<T> = PagedListImpl(kotlin.collections.emptyList(), hasNextPage, 0)

internal fun <T> List<T>.of(
    hasNextPage: Boolean,
    nextCursor: Int? = null
): PagedList<T> = PagedListImpl(
    source = this,
    hasNextPage = hasNextPage,
    nextCursor = nextCursor
)
