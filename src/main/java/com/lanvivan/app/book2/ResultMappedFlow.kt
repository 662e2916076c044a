/*
 * Maps a view-state flow to a flow of current books; each collector gets its own
 * ResultMappedCollector over a new collection of the source.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Book

internal class ResultMappedFlow(
    private val source: Flow<BookViewModel.ViewState>,
) : Flow<Book> {
    override suspend fun collect(collector: FlowCollector<Book>) =
        source.collect(ResultMappedCollector(collector))
}
