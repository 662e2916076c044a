/*
 * Adapts a view-state flow into a flow of current books; each collect runs the source again
 * through a new ValueMappedCollector.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Book

internal class ValueMappedFlow(
    private val source: Flow<BookViewModel.ViewState>,
) : Flow<Book> {
    override suspend fun collect(collector: FlowCollector<Book>) =
        source.collect(ValueMappedCollector(collector))
}
