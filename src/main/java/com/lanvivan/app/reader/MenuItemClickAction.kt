/*
 * Forwards each clicked more-menu item of the reader screen, together with the held activity, to
 * BookReaderActivity.handleMenuItemClick.
 */
package com.lanvivan.app.reader

import com.lanvivan.app.views.IBookMoreMenuBuilder

internal class MenuItemClickAction(private val activity: BookReaderActivity) :
    (IBookMoreMenuBuilder.BookReaderScreenItem) -> Unit {
    override fun invoke(item: IBookMoreMenuBuilder.BookReaderScreenItem) {
        BookReaderActivity.handleMenuItemClick(activity, item)
    }
}
