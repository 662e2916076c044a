/*
 * Builds a RoundRectShape that uses the same corner radii for its outer and inner outlines,
 * separated by the given inset.
 */
package app.support

import android.graphics.RectF
import android.graphics.drawable.shapes.RoundRectShape

fun createRoundRectShape(
    inset: RectF = RectF(),
    topLeft: Float = 0F,
    topRight: Float = 0F,
    bottomRight: Float = 0F,
    bottomLeft: Float = 0F
): RoundRectShape {
    // Each corner gets equal x and y radii, in the order top-left, top-right, bottom-right,
    // bottom-left.
    val radii = floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )
    return RoundRectShape(radii, inset, radii)
}
