/*
 * Supplies the app's Compose theme. LanvivanTheme places a palette, a content color, text
 * selection colors, a shimmer look and default text styles into composition locals around its
 * content. getThemeColors picks that palette unless the caller passes one. Composables below the
 * theme read the palette through LocalThemeColors.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle as MaterialLocalTextStyle
import androidx.compose.material3.LocalTextStyle as Material3LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import app.platform.DeviceInfo

/**
 * Falls back to the light palette when no LanvivanTheme wraps the caller.
 */
val LocalThemeColors: ProvidableCompositionLocal<LanvivanColors> = staticCompositionLocalOf { ColorPalettes.getLightPalette() }

@Composable
fun LanvivanTheme(
    colors: LanvivanColors = getThemeColors(),
    content: @Composable () -> Unit
) {
    // The shader gradient runs from opaque white to half-transparent white and back to opaque
    // white, so the middle of the band is half as opaque as its edges.
    val shimmerTheme = defaultShimmerTheme.copy(
        shaderColors = listOf(
            Color.White.copy(alpha = 1f),
            Color.White.copy(alpha = 0.5f),
            Color.White.copy(alpha = 1f)
        )
    )

    // The Material and Material3 text-style locals both get the same regular 16 style, so a plain
    // Text from either library renders alike.
    val material3TextStyle = Material3LocalTextStyle provides Theme.getTypography().getTextM16Regular()
    val materialTextStyle = MaterialLocalTextStyle provides Theme.getTypography().getTextM16Regular()
    // The selection handle uses selectionColor as it is, while the highlighted background behind
    // selected text uses it at 40% alpha.
    CompositionLocalProvider(
        LocalThemeColors provides colors,
        LocalContentColor provides colors.contentColor,
        LocalTextSelectionColors provides TextSelectionColors(colors.selectionColor, colors.selectionColor.copy(alpha = 0.4f)),
        LocalShimmerTheme provides shimmerTheme,
        material3TextStyle,
        materialTextStyle,
        content = content
    )
}

@Composable
fun getThemeColors() = when {
    // In previews the uiMode test is an exact equality, so any other value falls through to the
    // dark-or-light choice.
    isComposePreview() -> {
        // in previews, uiMode 48 selects the onyx palette
        if (LocalConfiguration.current.uiMode == 48) {
            ColorPalettes.getOnyxPalette()
        } else if (isSystemInDarkTheme()) {
            ColorPalettes.getDarkPalette()
        } else {
            ColorPalettes.getLightPalette()
        }
    }
    // The order of the branches settles ties: on an onyx device with the system in dark mode, the
    // onyx palette wins because it is checked before the dark theme.
    DeviceInfo.isOnyxDevice() -> ColorPalettes.getOnyxPalette()
    isSystemInDarkTheme() -> ColorPalettes.getDarkPalette()
    else -> ColorPalettes.getLightPalette()
}
