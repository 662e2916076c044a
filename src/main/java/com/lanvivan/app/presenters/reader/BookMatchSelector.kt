/*
 * Takes the last book in the list whose uuid equals the held book's uuid and passes it to
 * selectBook. If no book matches, nothing happens.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.core.model.Book2

/**
 * Выбор книги из списка с тем же UUID.
 */
internal class BookMatchSelector(
    private val book: Book2,
    private val presenter: BookReaderActivityPresenter,
) : (List<Book2>) -> Unit {
    override fun invoke(list: List<Book2>) {
        list.lastOrNull { it.uuid == book.uuid }?.let { updatedBook ->
            presenter.selectBook(updatedBook)
        }
    }
}
