package paging

import app.book.model.Book
import sync.progress2.BookList
import sync.progress2.Cursor2
import sync.progress2.PagedList
import sync.progress2.of as pageOf
import sync.progress2.emptyList as emptyPagedPage

// The paging helpers of sync.progress2, under the names their users import from here.

typealias Cursor = Cursor2

/** A page of items; [hasNext] tells whether another page may follow. */
fun <T> List<T>.toPagedList(hasNext: Boolean): PagedList<T> = pageOf(hasNext)

fun <T> List<T>.asPagedList(hasNextPage: Boolean): PagedList<T> = pageOf(hasNextPage)

fun <T> List<T>.asPaged(hasNextPage: Boolean, nextCursor: Int?): PagedList<T> = pageOf(hasNextPage, nextCursor)

fun <T> List<T>.of(hasNextPage: Boolean, nextCursor: Int? = null): PagedList<T> = pageOf(hasNextPage, nextCursor)

@JvmName("pagedListOfItems")
fun <T> of(items: List<T>, hasNextPage: Boolean, nextCursor: Int? = null): PagedList<T> =
    items.pageOf(hasNextPage, nextCursor)

fun <T> pagedListOf(items: List<T>, hasMore: Boolean): PagedList<T> = items.pageOf(hasMore)

/** An empty last page. */
fun <T> emptyList(): PagedList<T> = emptyPagedPage<T>()

fun <T> emptyPagedList(): PagedList<T> = emptyPagedPage<T>()

/** An empty cursor page with nothing after it. */
fun emptyPage(): BookList = sync.progress2.emptyPage()

/** A cursor page of [books]; a null or empty [cursor] marks the last page. */
fun pageFromCursor(books: List<Book>, cursor: String?): BookList = BookList(books, Cursor2.fromString(cursor))
