/*
 * Gives an android.graphics.Point its own compile-time type as an inline value class, with x and y
 * read through from the wrapped point.
 */
package app.geometry2

import android.graphics.Point

@JvmInline
internal value class AbsolutePoint(val point: Point) {

    constructor(x: Int, y: Int) : this(Point(x, y))

    val x: Int get() { return point.x }

    val y: Int get() { return point.y }

    /**
     * Builds a new Point and leaves the wrapped one unchanged; an omitted argument keeps the
     * current coordinate.
     */
    fun withCoordinates(x: Int = this.x, y: Int = this.y): AbsolutePoint { return AbsolutePoint(x, y) }

    override fun toString(): String { return "AbsolutePoint($x, $y)" }
}
