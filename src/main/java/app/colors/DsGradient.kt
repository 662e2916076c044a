/*
 * Gives the brand gradients as colour stops, each a position from 0 to 1 paired with a colour read
 * from the current theme during composition.
 */
package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

object DsGradient {
    val YaPlus: Array<Pair<Float, Color>>
        /**
         * Three stops: start at 0, middle at 0.5, end at 1. Each read builds a new array.
         */
        @Composable @ReadOnlyComposable get() = arrayOf(
            0.0f to DsTheme2.color.YaPlusGradientStart,
            0.5f to DsTheme2.color.YaPlusGradientMiddle,
            1.0f to DsTheme2.color.YaPlusGradientEnd,
        )

    val YaNeuro: Array<Pair<Float, Color>>
        /**
         * Two stops: start at 0 and end at 1.
         */
        @Composable @ReadOnlyComposable get() = arrayOf(
            0.0f to DsTheme2.color.YaNeuroGradientStart,
            1.0f to DsTheme2.color.YaNeuroGradientEnd,
        )
}
