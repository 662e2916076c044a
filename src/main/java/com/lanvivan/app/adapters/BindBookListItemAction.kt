/*
 * Binds an audiobook to a BookListItem through the view's own bind call. It is a singleton because
 * it keeps no state.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.BookListItem
import com.lanvivan.core.model.Audiobook

/**
 * Bind function for audiobook list items
 */
internal object BindBookListItemAction : Function2<BookListItem, Audiobook, Unit> {

    override fun invoke(view: BookListItem, book: Audiobook) {
        bindBook(view, book)
    }

    private fun bindBook(view: BookListItem, book: Audiobook) {
        view.bind(book)
    }

}
