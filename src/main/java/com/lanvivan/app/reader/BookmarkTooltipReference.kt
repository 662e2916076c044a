/*
 * Holds the activity and calls its showBookmarkTooltip each time the object is invoked as a
 * function.
 */
package com.lanvivan.app.reader

// Function reference to BookReaderActivity.showBookmarkTooltip.
internal class BookmarkTooltipReference(
    private val activity: BookReaderActivity
) : () -> Unit {
    override fun invoke() {
        activity.showBookmarkTooltip()
    }
}
