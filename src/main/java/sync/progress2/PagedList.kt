package sync.progress2

import java.io.Serializable

/**
 * A page of items that can be iterated directly, along with its paging state.
 */
interface PagedList<T> : List<T>, Serializable {
    val hasNextPage: Boolean
    val nextCursor: Int?

    fun hasNextPage(): Boolean = hasNextPage
}
