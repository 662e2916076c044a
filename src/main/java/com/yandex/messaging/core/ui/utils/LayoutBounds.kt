/*
 * Extension helpers on layout coordinates, measured in root space. One reports whether a node's
 * bounds overlap its root's bounds. The other returns the node's rectangle widened by horizontal
 * padding and shrunk by vertical padding.
 */
package com.yandex.messaging.core.ui.utils

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.toSize

// Compares this node's bounds with the bounds of its root coordinates.
fun LayoutCoordinates.isAttachedInParent(): Boolean {
    // Detached coordinates return false before any bounds are queried.
    if (!isAttached) return false
    return boundsInRoot().overlaps(findRootCoordinates().boundsInRoot())
}

fun LayoutCoordinates.paddedBoundsInRoot(
    horizontalPadding: Float,
    verticalPadding: Float
): Rect {
    val topLeftOffset = positionInRoot()
    val size = size.toSize()

    // Example: position (10, 20), size 100x50, paddings 5 and 4 give left 5, top 24, right 115,
    // bottom 66.
    return Rect(
        topLeftOffset.x - horizontalPadding,
        topLeftOffset.y + verticalPadding,
        topLeftOffset.x + size.width + horizontalPadding,
        topLeftOffset.y + size.height - verticalPadding
    )
}
