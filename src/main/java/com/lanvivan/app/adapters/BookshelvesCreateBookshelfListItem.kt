/*
 * Creates a plain BookshelfListItem for a given Context, with no listener or data bound.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.BookshelfListItem

private object BookshelvesCreateBookshelfListItem : (Context) -> BookshelfListItem {
    override fun invoke(context: Context): BookshelfListItem = BookshelfListItem(context)
}
