package app.selectors

import android.graphics.RectF

/**
 * The screen rectangles covered by the reader's text selection; empty when nothing is selected.
 */
data class SelectionRects(
        val rects: List<RectF>
)
