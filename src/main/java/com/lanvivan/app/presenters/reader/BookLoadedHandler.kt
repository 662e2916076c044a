/*
 * Reacts to a loaded book: posts a BookUpdatedEvent with it when postEvent is set, then always
 * calls onBookChanged.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.core.model.Book2

/**
 * Обработчик загрузки книги.
 */
internal class BookLoadedHandler(
    private val postEvent: Boolean,
    private val presenter: BookReaderActivityPresenter,
) : (Book2) -> Unit {
    override fun invoke(book: Book2) {
        if (postEvent) {
            presenter.sendEvent(BookReaderActivityPresenter.Event.BookUpdatedEvent(book))
        }
        // The book passed here comes from the current view state, not from the loaded argument.
        presenter.onBookChanged(presenter.viewStateSnapshot().book)
    }
}
