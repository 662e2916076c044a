package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The design system's theme values of [Ds], under the name and the member names these callers use.
 */
object DsTheme2 {
    val colors: DsGradient get() = Ds.colors
    val spacing: DsBorderWidth get() = Ds.spacing
    val sizes: DsSize get() = Ds.sizes
    val radii: DsPlaceholder get() = Ds.radii
    val icons: DsSentinel get() = Ds.icons
    val borders: DsSpacing get() = Ds.borders
    val shapes: ColorPalette get() = Ds.shapes
    val elevations: app.icons.theme.Defaults get() = Ds.elevations
    val opacity: DsPadding get() = Ds.opacity

    val color: ThemeColors
        @Composable @ReadOnlyComposable get() = Ds.Color

    val typography: DsTypography
        @Composable @ReadOnlyComposable get() = Ds.Typography

    val brandColor: DsBrandColor
        @Composable @ReadOnlyComposable get() = Ds.BrandColor

    val isDarkTheme: Boolean
        @Composable @ReadOnlyComposable get() = Ds.IsDarkTheme
}
