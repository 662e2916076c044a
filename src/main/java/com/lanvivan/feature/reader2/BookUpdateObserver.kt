/*
 * Reacts to book edit events by replacing the book in state and recomputing its access state.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book
import kotlinx.coroutines.flow.update

class BookUpdateObserver(
    private val book: Book,
    private val model: BookReader2ActivityViewModel,
) : (Pair<Book, *>) -> Unit {
    override fun invoke(it: Pair<Book, *>) {
        val changedBook = it.first
        // Matching is by uuid, so an edited copy of the same book counts as a match. Edits to any
        // other book are ignored.
        if (changedBook.uuid == book.uuid) {
            model.stateFlow.update { state ->
                // update book
                state.copy(
                    book = changedBook,
                    accessState = model.computeAccessState(changedBook),
                )
            }
        }
    }
}
