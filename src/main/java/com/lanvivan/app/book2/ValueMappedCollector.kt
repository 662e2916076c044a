/*
 * Hands the current book of each state to the downstream collector and skips states that have no
 * current book.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Book

internal class ValueMappedCollector(
    private val collector: FlowCollector<Book>,
) : FlowCollector<BookViewModel.ViewState> {
    override suspend fun emit(value: BookViewModel.ViewState) {
        value.currentBook?.let { collector.emit(it) }
    }
}
