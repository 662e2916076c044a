/*
 * Builds a layout's bounding rectangle in window coordinates by adding its measured pixel size to
 * its top-left position in the window.
 */
package com.valentinilk.shimmer

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

fun LayoutCoordinates.boundsOf(): Rect {
    val position = positionInWindow()

    return Rect(
        left = position.x,
        top = position.y,
        right = position.x + size.width,
        bottom = position.y + size.height,
    )
}
