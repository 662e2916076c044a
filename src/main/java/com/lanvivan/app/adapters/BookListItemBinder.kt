/*
 * Stateless binder that fills a BookListItem from a Comicbook by delegating to the view's bind
 * method.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.BookListItem
import com.lanvivan.core.model.Comicbook

private object BookListItemBinder : (BookListItem, Comicbook) -> Unit {
    override fun invoke(view: BookListItem, book: Comicbook) {
        view.bind(book)
    }
}
