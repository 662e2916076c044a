/*
 * Converts a MotionEvent's float coordinates into a Point, truncating toward zero.
 */
package app.gesture2

import android.graphics.Point
import android.view.MotionEvent

fun MotionEvent.toPoint() = Point(x.toInt(), y.toInt())
