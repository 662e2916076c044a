/*
 * Holds the result of the nearest-page selection: either nothing near the viewport, or summed
 * areas per page group plus a page count and bounding rectangle.
 */
package app.synthesis.ui

import android.graphics.Rect

sealed class PageSelection {
    data object NoSelection : PageSelection() {
        override fun toString() = "NoSelectionOnNearestPages"
    }

    data class Computed(
        val thisPageArea: Int,
        val nextPagesArea: Int,
        val previousPagesArea: Int,
        val pagesCount: Int,
        val unionRect: Rect,
    ) : PageSelection() {
        val totalArea: Int = thisPageArea + nextPagesArea + previousPagesArea
        /**
         * True from five pages upward.
         */
        fun isManyPages(): Boolean = pagesCount > 4
    }
}
