/*
 * Pairs an optional left and right point; either may be null on its own.
 */
package app.selectors

import android.graphics.PointF

data class Selectors(
        val left: PointF?,
        val right: PointF?
)
