/*
 * Writes the first book of a pair into the presenter's view state, but only when its uuid matches
 * the held book. The button type is recomputed from that new book, and the pair's second element
 * is never read.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.core.model.Book2

/**
 * Обновление текущей книги по первой книге пары, если совпадает UUID.
 */
internal class PairBookUpdater(
    private val book: Book2,
    private val presenter: BookReaderActivityPresenter,
) : (Pair<Book2, *>) -> Unit {
    override fun invoke(pair: Pair<Book2, *>) {
        val newBook = pair.first
        if (newBook.uuid == book.uuid) {
            // A missing view state throws IllegalStateException, so setViewState must have run
            // before a matching pair arrives.
            val viewState = presenter.viewStateSnapshotIfExists()
                ?: throw IllegalStateException("Call setViewState(VS) first")
            presenter.setViewState(
                viewState.copy(
                    book = newBook,
                    buttonType = presenter.resolveButtonType(newBook),
                )
            )
        }
    }
}
