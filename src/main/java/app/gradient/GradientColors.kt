/*
 * Bundles three colors, a ratio for each color, and a start and end point that together describe
 * one gradient.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class GradientColors(
    val startColor: Color,
    val middleColor: Color,
    val endColor: Color,
    var startColorRatio: Float,
    var middleColorRatio: Float,
    var endColorRatio: Float,
    val startPoint: Pair<Dp, Dp>,
    val endPoint: Pair<Dp, Dp>,
) {
    /**
     * Clamps each ratio into 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
     */
    init {
        startColorRatio = startColorRatio.coerceIn(0f..1f)
        middleColorRatio = middleColorRatio.coerceIn(0f..1f)
        endColorRatio = endColorRatio.coerceIn(0f..1f)
    }
}
