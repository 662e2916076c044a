package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.NeonLevel
import theme.NeonStyle

/**
 * The design system's theme values of [Ds], under the name and the member names these callers use.
 */
object DsTheme2 {
    /** The theme's colours, as these callers read them (`colors.background`, ...). */
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = Ds.Color
    val spacing: DsBorderWidth get() = Ds.spacing
    val sizes: DsSize get() = Ds.sizes
    val radii: DsPlaceholder get() = Ds.radii
    val radius: DsPlaceholder get() = Ds.radii
    /** The icon holder: the icons are its extensions (`app.icons`), as [elevations]. */
    val icons: app.icons.theme.Defaults get() = Ds.elevations
    val borders: DsSpacing get() = Ds.borders
    val shapes: ColorPalette get() = Ds.shapes
    val elevations: app.icons.theme.Defaults get() = Ds.elevations
    val opacity: DsPadding get() = Ds.opacity

    /** The layout grid's steps, from the padding scale. */
    val grid: Grid get() = Grid

    object Grid {
        val m4: Dp get() = DsPadding.size4
    }

    val color: ThemeColors
        @Composable @ReadOnlyComposable get() = Ds.Color

    val typography: DsTypography
        @Composable @ReadOnlyComposable get() = Ds.Typography

    val brandColor: DsBrandColor
        @Composable @ReadOnlyComposable get() = Ds.BrandColor

    val isDarkTheme: Boolean
        @Composable @ReadOnlyComposable get() = Ds.IsDarkTheme

    /** The brand's colours (brand, onBrand), as the buttons read them. */
    val brandColors: DsBrandColor
        @Composable @ReadOnlyComposable get() = Ds.BrandColor

    /** Colours that do not change with the theme: the toggle draws no border or icon. */
    val fixedColors: FixedColors get() = FixedColors

    object FixedColors {
        val toggleDecoration: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color.Transparent
    }

    /** A popup menu's offset from its anchor and its inset above and below its entries. */
    val insets: Insets get() = Insets

    object Insets {
        val menuOffset: Dp get() = DsBorderWidth.xs
        val menuVerticalPadding: Dp get() = DsBorderWidth.s
    }

    /** A popup menu's corners. */
    val corners: Corners get() = Corners

    object Corners {
        val menu: Dp get() = DsPlaceholder.small
    }

    /** A popup menu's shadow. */
    val shadows: Shadows get() = Shadows

    /** Shadow colours: the primary one is the theme's shadow colour (the about screen's logo). */
    val shadowColors: ShadowColors get() = ShadowColors

    object ShadowColors {
        val primary: androidx.compose.ui.graphics.Color
            @Composable @ReadOnlyComposable get() = Ds.Color.ShadowColor
    }

    object Shadows {
        val menu: DsMetric
            @Composable @ReadOnlyComposable get() = DsShadow.Level03
    }

    /** Dividers are a hairline thick. */
    val dividers: Dividers get() = Dividers

    object Dividers {
        val thickness: Dp get() = DsBorderWidth.dividerThickness
    }

    /** The accent of a status dot (the bottom bar's status decoration). */
    val accents: Accents get() = Accents

    object Accents {
        val status: androidx.compose.ui.graphics.Color
            @Composable @ReadOnlyComposable get() = Ds.Color.StatusColor
    }

    /** Gaps between the parts of a component: small, between a tab's icon and its label. */
    val gaps: Gaps get() = Gaps

    object Gaps {
        val small: Dp get() = DsBorderWidth.xs
    }

    /** Stroke widths: the default is a hairline. */
    val stroke: Stroke get() = Stroke

    object Stroke {
        val default: Dp get() = DsBorderWidth.hairlineWidth
    }

    /** Glows of the floating buttons: the brand's shadow colour, or the theme's for neutral ones. */
    val neon: Neon get() = Neon

    object Neon {
        @Composable
        fun brand(level: NeonLevel): NeonStyle = NeonStyle(Ds.BrandColor.ShadowBrand, level.elevation)

        @Composable
        fun neutral(level: NeonLevel): NeonStyle = NeonStyle(Ds.Color.ShadowColor, level.elevation)
    }
}

/** A floating action button's side and its icon's. */
val DsSize.fab: Dp get() = 56.dp
val DsSize.fabIcon: Dp get() = 24.dp

/** The alpha of a pressed control's overlay. */
val DsPadding.pressed: Float get() = 0.12f

/** The alpha of a disabled control, as the list items dim theirs. */
val DsPadding.DISABLED: Float get() = 0.48f
