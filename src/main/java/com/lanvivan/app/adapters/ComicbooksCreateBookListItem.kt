/*
 * Creates a plain BookListItem for a Context without attaching any listener.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.BookListItem

private object ComicbooksCreateBookListItem : (Context) -> BookListItem {
    override fun invoke(context: Context): BookListItem = BookListItem(context)
}
