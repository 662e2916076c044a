/*
 * Creates a BookListItem and gives it a listener that an optional handler builds for that same
 * item.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.BookItemHandler
import com.lanvivan.app.views.BookListItem

/**
 * Factory function to create BookListItem view
 */
internal class BookItemViewFactory(private val handler: BookItemHandler?) : (Context) -> BookListItem {

    override fun invoke(context: Context): BookListItem {
        return createBookListItemWithListener(context)
    }

    private fun createBookListItemWithListener(context: Context): BookListItem {
        return BookListItem(context).apply {
            // Inside apply, this is the new item, so the handler can tie the listener to it. With
            // no handler, the listener is set to null.
            listener = handler?.createListener(this)
        }
    }
}
