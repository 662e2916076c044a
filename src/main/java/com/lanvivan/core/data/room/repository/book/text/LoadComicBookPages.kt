/*
 * Loads one page of comic-book resources for a book. It reads the saved cursor, fetches from
 * relationsRepository, and writes back the new cursor before building the result.
 */
package com.lanvivan.core.data.room.repository.book.text

import kotlinx.coroutines.CoroutineScope
import app.book.model.Book2
import com.lanvivan.core.model.BookType
import pagination.toPagedList

internal class LoadComicBookPages(
		private val bookUuid: String,
		private val page: Int,
		private val repository: BookRepository,
		private val cacheKey: Int
) {
	suspend operator fun invoke(scope: CoroutineScope): Any? {
		val arguments = listOf(bookUuid, page)
		val lastCursor = repository.comicLocalStore.cursorFor(cacheKey, arguments)
		val books = repository.relationsRepository.fetchBookResources(bookUuid, BookType.COMICBOOK, lastCursor, page)
		// The returned cursor is stored under the same arguments key it was read from, so a later
		// call with this uuid and page starts from it.
		repository.comicLocalStore.saveCursor(cacheKey, books.cursor, arguments)
		// Entries that are not Book2 are dropped, and the cursor's end flag goes to toPagedList.
		return books.mapNotNull { (it as? Book2) }.toPagedList(books.cursor.isEnd())
	}
}
