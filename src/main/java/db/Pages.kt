package db

import sync.progress2.PagedList
import sync.progress2.of

/** One loaded page of mapped items, with whether a next page may follow. */
typealias MappedItem<T> = PagedList<T>

fun <T> List<T>.toPage(hasNextPage: Boolean): MappedItem<T> = of(hasNextPage)

fun <T> List<T>.create(hasMore: Boolean): MappedItem<T> = of(hasMore)

/** The same pages, built from Java-style calls. */
object PageFactory {

    @JvmStatic
    fun <T> createPage(items: List<T>, hasNextPage: Boolean): MappedItem<T> = items.of(hasNextPage)

    @JvmStatic
    fun <T> create(items: List<T>, hasNextPage: Boolean): MappedItem<T> = items.of(hasNextPage)
}
