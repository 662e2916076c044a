/*
 * Reads the activity's default display size, in pixels, into a new Point.
 */
package app.utils

import android.app.Activity
import android.graphics.Point

fun Activity.getDisplaySize(): Point {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size
}
