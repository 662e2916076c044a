/*
 * Callable that passes the chosen "more" menu item to the reader activity's click handler.
 */
package com.lanvivan.reader.book

import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder

internal class MenuItemClickRef(
	private val activity: BookReaderActivity
) : (BookMoreMenuBuilder.BookReaderScreenItem) -> Unit {
	/**
	 * The item goes to the activity as it is, with no filtering here.
	 */
	override fun invoke(item: BookMoreMenuBuilder.BookReaderScreenItem) {
		activity.handleMenuItemClick(item)
	}
}
