/*
 * Adapts the activity's handleMenuItemClick into a function taking a reader-screen menu item,
 * usable as a menu click callback.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder

internal class MenuItemHandler(private val activity: BookReader2Activity) : (BookMoreMenuBuilder.BookReaderScreenItem) -> Unit {
    override fun invoke(item: BookMoreMenuBuilder.BookReaderScreenItem) {
        activity.handleMenuItemClick(item)
    }
}
