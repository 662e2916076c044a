package sync.progress2

/**
 * A [PagedList] over the items of one loaded page.
 */
internal data class PagedListImpl<T>(
    private val source: List<T>,
    override val hasNextPage: Boolean,
    override val nextCursor: Int?
) : PagedList<T>, List<T> by source
