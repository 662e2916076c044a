/*
 * Fetches one page of the user's library, filtered to TEXTBOOK content and the given
 * UserLibraryState. It keeps a cursor in libraryLocalStore, keyed by cacheKey plus the call's
 * arguments.
 */
package com.lanvivan.core.data.room.repository.book.text

import kotlinx.coroutines.CoroutineScope
import app.book.model.Book2
import com.lanvivan.graphql.schema.type.UserLibraryContentFilter
import com.lanvivan.graphql.schema.type.UserLibraryState
import pagination.toPagedList

internal class LoadLibraryBookPages(
		private val uuid: String,
		private val subset: BookRepository.Subset,
		private val page: Int,
		private val repository: BookRepository,
		private val cacheKey: Int,
		private val state: UserLibraryState,
) {
	suspend operator fun invoke(scope: CoroutineScope): Any? {
		// The key holds uuid, subset, page and state, so each state keeps its own cursor
		// entry.
		val arguments = listOf(uuid, subset, page, state)
		val cursor = repository.libraryLocalStore.cursorFor(cacheKey, arguments)
		// The content filter is fixed to TEXTBOOK, so this class never requests other content
		// kinds.
		val result = repository.graphqlUserLibrarySource.fetchLibraryPage(uuid, cursor, UserLibraryContentFilter.TEXTBOOK, state, page)
		// The cursor is written only after the fetch returns, so a failed fetch leaves the stored
		// cursor unchanged.
		repository.libraryLocalStore.saveCursor(cacheKey, result.cursor, arguments)
		// Non-Book2 items are filtered out; the end flag comes from the new cursor.
		return result.mapNotNull { it as? Book2 }.toPagedList(result.cursor.isEnd())
	}
}
