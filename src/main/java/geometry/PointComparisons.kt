package geometry

import android.graphics.Point

/** True when both points have the same coordinates, whatever their instances. */
fun Point.samePointAs(other: Point): Boolean = x == other.x && y == other.y

/** A hash built from the coordinates only, matching samePointAs. */
fun Point.pointHashCode(): Int = 31 * x + y

/** The point as "(x, y)" for logs and toString. */
val Point.displayString: String
    get() = "($x, $y)"
