package geometry

import android.graphics.Point
import kotlin.math.hypot

/** Distances between points on the screen, in pixels. */
object PointUtils {

    /** The straight-line distance between [start] and [end]. */
    fun distance(start: Point, end: Point): Double =
        hypot((end.x - start.x).toDouble(), (end.y - start.y).toDouble())
}
