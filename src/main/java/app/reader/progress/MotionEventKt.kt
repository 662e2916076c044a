/*
 * Converts a touch event's coordinates to a Point, truncating fractions toward zero.
 */
package app.reader.progress

import android.graphics.Point
import android.view.MotionEvent

fun MotionEvent.toPoint(): Point = Point(x.toInt(), y.toInt())
