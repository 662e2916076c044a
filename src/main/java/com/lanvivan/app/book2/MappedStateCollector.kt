/*
 * Passes each state's current book downstream, drops states without one, and suspends until the
 * downstream emit returns.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Book

internal class MappedStateCollector(
    private val collector: FlowCollector<Book>,
) : FlowCollector<BookViewModel.ViewState> {
    override suspend fun emit(value: BookViewModel.ViewState) {
        value.currentBook?.let { collector.emit(it) }
    }
}
