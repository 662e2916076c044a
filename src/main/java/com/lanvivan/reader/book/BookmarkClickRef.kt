/*
 * Stateless callable that passes a bookmark click on to the system UI manager.
 */
package com.lanvivan.reader.book

import com.lanvivan.reader.book.newUI.systemUI.SystemUIManager

internal class BookmarkClickRef(
	private val systemUiManager: SystemUIManager
) : () -> Unit {
	override fun invoke() {
		systemUiManager.onBookmarkClick()
	}
}
