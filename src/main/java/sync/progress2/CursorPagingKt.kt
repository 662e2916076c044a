/*
 * Wraps book lists with a cursor, and makes paged lists whose next-page flag comes from that
 * cursor.
 */
package sync.progress2

import app.book.model.Book

internal fun List<Book>.pageFromCursor(cursor: String) = BookList(this, Cursor2.fromString(cursor))

internal fun emptyPage() = BookList(kotlin.collections.emptyList(), Cursor2.End)

internal fun BookList.toPagedList() = of(hasNextPage = cursor.hasNext)
