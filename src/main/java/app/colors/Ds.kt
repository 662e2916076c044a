/*
 * Gathers the design system's theme entry point and its token groups behind one object, so callers
 * write Ds.Color, Ds.Typography and the like. Theme wraps content in DsTheme. The @Composable
 * getters read values from composition locals at each call, so BrandColor and UserColor throw when
 * no provider above has set them. The plain properties hand back the same singleton objects every
 * time and need no composition.
 */
package app.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.icons.theme.Defaults
import com.yx360.design.BrandTheme

object Ds {
    /**
     * isDarkTheme follows the system setting unless given, and is passed to DsTheme with
     * brandTheme and content in that order.
     */
    @Composable
    fun Theme(
        isDarkTheme: Boolean = isSystemInDarkTheme(),
        brandTheme: BrandTheme? = null,
        dynamicColorEnabled: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        // DsTheme has no dynamic colour, so dynamicColorEnabled is not passed on; the status bar
        // colour keeps DsTheme's default and is applied.
        DsTheme(isDarkTheme, brandTheme, content)
    }

    val colors: DsGradient = DsGradient

    val spacing: DsBorderWidth = DsBorderWidth

    /**
     * Throws IllegalArgumentException when no enclosing ProvideBrandDimensions has set a brand
     * colour.
     */
    val BrandColor: DsBrandColor
        @Composable @ReadOnlyComposable get() = getLocalBrandColor()

    /**
     * Also throws when read with no user colour provided above.
     */
    val UserColor: DsUserColor
        @Composable @ReadOnlyComposable get() = getLocalUserColor()

    val sizes: DsSize = DsSize

    val radii: DsPlaceholder = DsPlaceholder

    val IsDarkTheme: Boolean
        @Composable @ReadOnlyComposable get() = getLocalDsIsDarkTheme()

    val layout: DsEasing = DsEasing

    val Color: ThemeColors
        @Composable @ReadOnlyComposable get() = getLocalDsColor()

    val icons: DsSentinel = DsSentinel.INSTANCE

    val borders: DsSpacing = DsSpacing

    val motion: DsShadow = DsShadow

    val shapes: ColorPalette = ColorPalette.INSTANCE

    val elevations: Defaults = Defaults.INSTANCE

    val Typography: DsTypography
        @Composable @ReadOnlyComposable get() = getLocalDsTypography()

    val opacity: DsPadding = DsPadding
}
