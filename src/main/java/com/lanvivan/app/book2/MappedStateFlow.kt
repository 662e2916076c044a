/*
 * Exposes a view-state flow as a flow of current books; every collect starts a fresh collection of
 * the source via MappedStateCollector.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Book

internal class MappedStateFlow(
    private val source: Flow<BookViewModel.ViewState>,
) : Flow<Book> {
    override suspend fun collect(collector: FlowCollector<Book>) =
        source.collect(MappedStateCollector(collector))
}
