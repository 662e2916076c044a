/*
 * Creates a bare BookListItem for a Context with no listener attached.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.BookListItem

private object BooksCreateBookListItem : (Context) -> BookListItem {
    override fun invoke(context: Context): BookListItem = BookListItem(context)
}
