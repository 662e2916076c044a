/*
 * Pairs a selected element's layout coordinates with its bounding rectangle.
 */
package app.folders

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

data class SelectionState(
    val position: LayoutCoordinates,
    val rect: Rect,
)
