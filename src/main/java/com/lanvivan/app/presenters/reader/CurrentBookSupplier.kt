/*
 * Returns, on each call, the book held in the presenter's current view state snapshot.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.core.model.Book2

/**
 * Поставщик текущей книги.
 */
internal class CurrentBookSupplier(
    private val presenter: BookReaderActivityPresenter,
) : () -> Book2 {
    override fun invoke(): Book2 = presenter.viewStateSnapshot().book
}
