/*
 * Builds the app's Compose theme: useDarkTheme picks the default or alternate colors, tokens and
 * typography, and an optional brandTheme adds brand colors and a brand typography. DsTheme chooses
 * these values, can apply the status bar color, then wraps the content in MaterialTheme and
 * ProvideResources. ProvideResources places the chosen values in static composition locals, and
 * the getters at the end read them back. Reading the locals outside a DsTheme throws.
 */
package app.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.yx360.design.BrandTheme
import com.yx360.design.compose.internal.ApplyStatusBarColor
import com.yx360.design.compose.internal.BrandColors
import com.yx360.design.compose.internal.DsBrandTypographies
import com.yx360.design.compose.internal.DsColorSchemes
import com.yx360.design.compose.internal.MaterialMapping
import com.yx360.design.compose.internal.ThemeColorSets
import com.yx360.design.compose.internal.ThemeTokens
import com.yx360.design.compose.internal.ThemeTypography
import com.yx360.design.compose.internal.selectBrandColor
import com.yx360.design.compose.internal.selectBrandIcon

@Composable
fun DsTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    brandTheme: BrandTheme? = null,
    content: @Composable () -> Unit,
    applyStatusBarColor: Boolean = true,
) {
    val colors = if (useDarkTheme) DsColorSchemes.alternate else DsColorSchemes.default

    val tokens = if (useDarkTheme) ThemeColorSets.alternate else ThemeColorSets.default

    val typography = if (useDarkTheme) ThemeTokens.alternate else ThemeTokens.default

    // Null when no brandTheme is given; otherwise the brand colors come from the token set chosen
    // above, so they follow light or dark mode.
    val brandColors = brandTheme?.let { tokens.selectBrandColor(brandTheme) }

    // With a brandTheme this uses the brand-specific value; without one it falls back to
    // getLocalDsTypography(). The result feeds both the Material typography and
    // ProvideBrandDimensions.
    val brandIcons = brandTheme?.let {
        DsBrandTypographies.selectBrandIcon(brandTheme)
    } ?: getLocalDsTypography()

    // Content is wrapped in ProvideBrandDimensions only when brand colors exist; otherwise the
    // caller's content is used unchanged.
    val impl: @Composable () -> Unit = brandColors?.let { brandColor ->
        @Composable {
            ProvideBrandDimensions(
                brandColor = brandColor,
                typography = brandIcons,
                content = content,
            )
        }
    } ?: content

    // Uses the same colors and dark flag that are passed on to MaterialTheme below.
    if (applyStatusBarColor) {
        ApplyStatusBarColor(isSystemInDarkTheme = useDarkTheme, colors = colors)
    }

    MaterialTheme(
        colorScheme = MaterialMapping.colorScheme(colors = colors, brandColors = brandColors, isDark = useDarkTheme),
        shapes = MaterialMapping.shapes(),
        typography = MaterialMapping.typography(typography = brandIcons),
    ) {
        // impl runs inside both MaterialTheme and the Ds locals, so branded content can read
        // either.
        ProvideResources(
            colors = colors,
            tokens = tokens,
            typography = typography,
            isDark = useDarkTheme,
            content = impl,
        )
    }
}

@Composable
private fun ProvideResources(
    colors: ThemeColors,
    tokens: BrandColors,
    typography: ThemeTypography,
    isDark: Boolean,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalDsColor provides colors,
        LocalDsTokens provides tokens,
        LocalDsMaterial provides typography,
        LocalDsIsDarkTheme provides isDark,
        content = content,
    )
}

/**
 * Default factory for all four locals below: reading any of them with no DsTheme above throws
 * IllegalArgumentException.
 */
private fun missingColors(): Nothing =
    throw IllegalArgumentException("Colors are not set. Use Ds.Theme context to provide")

private val LocalDsColor = staticCompositionLocalOf<ThemeColors> { missingColors() }

private val LocalDsTokens = staticCompositionLocalOf<BrandColors> { missingColors() }

private val LocalDsMaterial = staticCompositionLocalOf<ThemeTypography> { missingColors() }

private val LocalDsIsDarkTheme = staticCompositionLocalOf<Boolean> { missingColors() }

@Composable
@ReadOnlyComposable
fun getLocalDsColor() = LocalDsColor.current

@Composable
@ReadOnlyComposable
fun getLocalDsIsDarkTheme() = LocalDsIsDarkTheme.current
