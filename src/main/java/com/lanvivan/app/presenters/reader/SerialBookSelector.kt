/*
 * When postEvent is set, posts a BookUpdatedEvent for the last list entry whose type is "serial",
 * if there is one. In every case it then calls onBookChanged with the view state's current book.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.core.model.Book2

/**
 * Выбор последней серийной книги из списка.
 */
internal class SerialBookSelector(
    private val postEvent: Boolean,
    private val presenter: BookReaderActivityPresenter,
) : (List<Book2>) -> Unit {
    override fun invoke(list: List<Book2>) {
        if (postEvent) {
            val book = list.lastOrNull { it.type == "serial" }
            if (book != null) {
                presenter.sendEvent(BookReaderActivityPresenter.Event.BookUpdatedEvent(book))
            }
        }
        presenter.onBookChanged(presenter.viewStateSnapshot().book)
    }
}
