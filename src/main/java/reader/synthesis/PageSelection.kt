/*
 * The result of PageSelector.selectNearestPages: either no selection rectangles near the visible
 * area, or area sums per region with their bounding rectangle.
 */
package reader.synthesis

import android.graphics.Rect

internal sealed class PageSelection {

    data object NoSelectionOnNearestPages : PageSelection()

    data class Computed(
        val thisPageArea: Int,
        private val nextPagesArea: Int,
        val previousPagesArea: Int,
        val pagesCount: Int,
        val unionRect: Rect
    ) : PageSelection() {

        val totalArea: Int = thisPageArea + nextPagesArea + previousPagesArea

        val manyPages = (pagesCount > 4)
    }
}
