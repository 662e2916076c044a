/*
 * Holds horizontal and vertical blur radii and the shape for blurred edges.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class BlurParams(
    val radiusX: Dp,
    val radiusY: Dp,
    val edgeTreatmentShape: Shape
)
