package com.lanvivan.app.views

import app.book.model.Book

/**
 * Actions on a book item of a card or list; a listener overrides only the actions it handles (the others do nothing).
 */
interface BookItemListener : BookActionListener {
    override fun onBookSelected(book: Book) {}

    override fun onBookDeleted(book: Book) {}

    override fun onBookCoverClicked(book: Book) {}

    override fun onBookLongPressed(book: Book) {}
}
