package com.lanvivan.app.views

import app.book.model.Book

/**
 * Actions on a book item of a card or list; a listener overrides only the actions it handles.
 */
interface BookItemListener {
    fun onBookSelected(book: Book) {}

    fun onBookDeleted(book: Book) {}

    fun onBookCoverClicked(book: Book) {}

    fun onBookLongPressed(book: Book) {}
}
