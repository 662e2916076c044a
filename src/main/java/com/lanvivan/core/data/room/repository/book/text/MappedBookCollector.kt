/*
 * Forwards each nullable BookComposite as a Book2 built by the repository's bookCompositeMapper;
 * null passes through unmapped.
 */
package com.lanvivan.core.data.room.repository.book.text

import app.book.model.Book2
import kotlinx.coroutines.flow.FlowCollector
import quote.dao.BookComposite

class MappedBookCollector(private val collector: FlowCollector<Book2?>, val repository: BookRepository) : FlowCollector<BookComposite?> {
	override suspend fun emit(value: BookComposite?) {
		collector.emit(if (value == null) null else repository.bookCompositeMapper.toBook(value))
	}
}
