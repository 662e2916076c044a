/*
 * Loads one page of text-book or text-serial resources for a book. It reuses the cursor stored in
 * localStore for these arguments and saves the fetched cursor back.
 */
package com.lanvivan.core.data.room.repository.book.text

import kotlinx.coroutines.CoroutineScope
import app.book.model.Book2
import com.lanvivan.core.model.BookType
import pagination.toPagedList

internal class LoadTextBookPages(private val bookUuid: String, private val isSerial: Boolean, private val page: Int,
		private val repository: BookRepository, private val cacheKey: Int){

	suspend operator fun invoke(scope: CoroutineScope): Any? {
		val arguments = listOf(bookUuid, isSerial, page)
		val lastCursor = repository.localStore.cursorFor(cacheKey, arguments)
		// isSerial selects TEXTSERIAL over TEXTBOOK. Because isSerial is also in the cursor key,
		// serial and non-serial listings of one book keep separate cursors.
		val bookType = if (isSerial) BookType.TEXTSERIAL else BookType.TEXTBOOK
		val books = repository.relationsRepository.fetchBookResources(bookUuid, bookType, lastCursor, page)
		repository.localStore.saveCursor(cacheKey, books.cursor, arguments)
		return books.mapNotNull { (it as? Book2) }.toPagedList(books.cursor.isEnd())
	}
}
