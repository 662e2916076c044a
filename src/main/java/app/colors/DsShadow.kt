/*
 * Gives shadow levels as DsMetric values of a size and a colour, read from the theme during
 * composition.
 */
package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp

object DsShadow {
    val Level02: DsMetric
        /**
         * 6 dp in the theme's shadow colour.
         */
        @Composable @ReadOnlyComposable get() = DsMetric(6.dp, DsTheme2.color.ShadowColor)

    val Level03: DsMetric
        /**
         * DsTheme2.Shadows.menu uses this level.
         */
        @Composable @ReadOnlyComposable get() = DsMetric(12.dp, DsTheme2.color.ShadowColor)

    val SurfaceBrand: DsMetric
        /**
         * The same 12 dp as Level03, but in the brand's shadow colour.
         */
        @Composable @ReadOnlyComposable get() = DsMetric(12.dp, DsTheme2.brandColor.ShadowBrand)
}
