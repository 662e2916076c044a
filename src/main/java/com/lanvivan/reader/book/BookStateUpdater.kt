/*
 * Applies edit events for one book: an event with the same uuid replaces the shown book and
 * recomputes its access levels, and other events are dropped.
 */
package com.lanvivan.reader.book

import model.Book

class BookStateUpdater(
    private val book: Book,
    private val viewModel: BookReaderActivityViewModel
) {

    fun updateBookState(event: Pair<Book, *>) {
        if (event.first.uuid == book.uuid) {
            viewModel.updateState {
                it.copyState(
                    book = event.first,
                    levels = viewModel.resolveAccessLevels(event.first)
                )
            }
        }
    }
}
