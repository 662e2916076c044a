/*
 * Opens the last book of type "serial" when type changes are processed, then always refreshes the
 * book held in state.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book

internal class SerialBookSelector(
    private val processTypeChange: Boolean,
    private val model: BookReader2ActivityViewModel,
) : (List<Book>) -> Unit {
    override fun invoke(books: List<Book>) {
        if (processTypeChange) {
            // If no book has that type, nothing is opened, but the refresh below still runs.
            books.lastOrNull { it.type == "serial" }?.let {
                model.sendEvent(BookReader2ActivityViewModel.Event.OpenBook(it))
            }
        }
        model.refreshBook(model.state.book)
    }
}
