/*
 * Sets each emitted Book as the current book in the view model's state, keeping every other field
 * as read.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Book

internal class StateUpdateCollector(private val viewModel: BookViewModel) : FlowCollector<Book> {

    override suspend fun emit(value : Book) {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val current = stateFlow.value
            val newValue = current.copy(
                currentBook = value,
            )
            // Retries until no other writer has changed the state between the read and the swap,
            // so their fields are not lost.
            if (stateFlow.compareAndSet(current, newValue)) break
        }
    }
}
