/*
 * Callable that asks the reader activity to show its bookmark tooltip.
 */
package com.lanvivan.reader.book

internal class BookmarkTooltipRef(
	private val activity: BookReaderActivity
) : () -> Unit {
	override fun invoke() {
		activity.showBookmarkTooltip()
	}
}
