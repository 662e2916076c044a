package com.lanvivan.core.ui.utils

import android.graphics.Point
import android.view.View

/**
 * The view's top-left corner in screen coordinates.
 */
fun View.getScreenLocation(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}
