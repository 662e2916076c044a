package pagination

import sync.progress2.PagedList
import sync.progress2.of

/**
 * The page built from one cursor-paged load: [isEnd] is the cursor's end flag, so a page has a
 * next one exactly when its cursor is not at the end.
 */
fun <T> List<T>.toPagedList(isEnd: Boolean): PagedList<T> = of(hasNextPage = !isEnd)
