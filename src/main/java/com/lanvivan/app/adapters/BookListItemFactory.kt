/*
 * Creates a BookListItem and gives it a listener that an optional handler builds for that specific
 * item.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.BookItemHandler
import com.lanvivan.app.views.BookListItem

/**
 * Factory function to create BookListItem view
 */
internal class BookListItemFactory(private val handler: BookItemHandler?) : (Context) -> BookListItem {

    override fun invoke(context: Context): BookListItem {
        return createBookListItem(context)
    }

    private fun createBookListItem(context: Context): BookListItem {
        return BookListItem(context).apply {
            // Inside apply, this refers to the new item. A null handler leaves the listener
            // assigned null.
            listener = handler?.createListener(this)
        }
    }
}
