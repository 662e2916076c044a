/*
 * Emits the current book of each incoming state to the wrapped collector, ignoring states whose
 * current book is null.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Book

internal class ResultMappedCollector(
    private val collector: FlowCollector<Book>,
) : FlowCollector<BookViewModel.ViewState> {
    override suspend fun emit(value: BookViewModel.ViewState) {
        value.currentBook?.let { collector.emit(it) }
    }
}
