/*
 * Wraps a screen point with an active flag; getEmpty returns one shared, inactive point at
 * Int.MIN_VALUE coordinates.
 */
package selection

import android.graphics.Point

data class SelectionPoint(private val point: Point, val isActive: Boolean) {

    fun getY(): Int {
        return point.y
    }

    companion object {
        private val INVALID: SelectionPoint =
            SelectionPoint(Point(Int.MIN_VALUE, Int.MIN_VALUE), false)

        fun getEmpty(): SelectionPoint {
            return INVALID
        }
    }
}
