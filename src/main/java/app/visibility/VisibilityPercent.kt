/*
 * Returns the rounded percentage, 0 to 100, of this rectangle's area inside container; a zero-area
 * rectangle gives 0.
 */
package app.visibility

import androidx.compose.ui.geometry.Rect
import kotlin.math.roundToInt

fun Rect.calculateVisiblePercent(container: Rect): Int {
    val visibleBounds = intersect(container)
    // Non-overlapping rectangles intersect with negative size, clamped here to zero area.
    val visibleArea = (visibleBounds.width.coerceAtLeast(0F)) *
            (visibleBounds.height.coerceAtLeast(0F))
    val initialArea = (width.coerceAtLeast(0F) * height.coerceAtLeast(0F))

    return if (initialArea == 0f) {
        0
    } else {
        ((100 * visibleArea) / initialArea).roundToInt()
    }
}
