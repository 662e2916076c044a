/*
 * Handles a loaded book: it opens that book when a reload was requested, then refreshes the book
 * held in state.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book

internal class BookLoadedHandler(
    private val reloadRequested: Boolean,
    private val model: BookReader2ActivityViewModel,
) : (Book?) -> Unit {
    override fun invoke(book: Book?) {
        if (reloadRequested) {
            // When a reload was requested, the book must be non-null, since `!!` throws otherwise.
            model.sendEvent(BookReader2ActivityViewModel.Event.OpenBook(book!!))
        }
        model.refreshBook(model.state.book)
    }
}
