/*
 * Binds a book to a BookListItem through the view's bind for Book. It is a stateless singleton.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.BookListItem
import com.lanvivan.core.model.Book

/**
 * Function to bind book data to view
 */
internal object BookItemBinder : (BookListItem, Book) -> Unit {

    override fun invoke(view: BookListItem, book: Book) {
        bindBookItem(view, book)
    }

    private fun bindBookItem(view: BookListItem, book: Book) {
        view.bind(book)
    }
}
