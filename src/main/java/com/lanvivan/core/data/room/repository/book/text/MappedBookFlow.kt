/*
 * Presents a nullable BookComposite flow as a nullable Book2 flow, wrapping every downstream
 * collector in a MappedBookCollector.
 */
package com.lanvivan.core.data.room.repository.book.text

import app.book.model.Book2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import quote.dao.BookComposite

class MappedBookFlow(
		private val source: Flow<BookComposite?>,
		val repository: BookRepository
) : Flow<Book2?> {
	override suspend fun collect(collector: FlowCollector<Book2?>) = source.collect(MappedBookCollector(collector, repository))
}
