/*
 * Creates a BookListItem from the context and never assigns its listener, unlike the factories
 * that take a BookItemHandler.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.BookListItem

/**
 * Factory function to create BookListItem without a listener
 */
internal object EmptyBookListItemFactory : (Context) -> BookListItem {

    override fun invoke(context: Context): BookListItem {
        return createEmptyBookListItem(context)
    }

    private fun createEmptyBookListItem(context: Context): BookListItem {
        return BookListItem(context)
    }

}
