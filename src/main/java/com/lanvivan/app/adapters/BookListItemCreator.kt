/*
 * Builds a BookListItem for a Context and attaches a listener created for that exact view
 * instance.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.BookListItem
import com.lanvivan.app.views.BookListItemListenerFactory

private class BookListItemCreator(
    private val listenerFactory: BookListItemListenerFactory?
) : (Context) -> BookListItem {
    override fun invoke(context: Context): BookListItem {
        val bookView = BookListItem(context)
        // With no factory the safe call yields null, so the view gets no listener.
        bookView.listener = listenerFactory?.createListener(bookView)
        return bookView
    }
}
