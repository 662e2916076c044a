package reader.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.S0_2
import androidx.compose.material3.Z0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import app.platform.DeviceInfo
import app.theme.LanvivanTheme
import app.theme.ColorPalettes
import app.theme.Theme
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.utils.isComposePreview
import flowstate.FlowStateCollector
import tooltip.TooltipColors

val LocalReaderColors = staticCompositionLocalOf { lightReaderColors }

@Composable
fun ReaderTheme(
    colors: ReaderColors = getReaderColors(),
    content: @Composable () -> Unit,
) {
    // Matched by value: default colors use the Onyx palette, light and soft the light palette,
    // every other set the dark palette.
    val themeColors = when (colors) {
        defaultColors -> ColorPalettes.onyxPalette

        lightReaderColors,
        softReaderColors,
            -> ColorPalettes.lightPalette

        else -> ColorPalettes.darkPalette
    }
    // Theme text colors come from Theme.colors, so they resolve against the palette provided here.
    CompositionLocalProvider(
        LocalReaderColors provides colors,
        LocalContentColor provides colors.elements,
        LanvivanTheme.localThemeColors provides themeColors,
        Z0_2.d() provides Theme.colors.textPrimary,
        S0_2.c() provides Theme.colors.textPrimary,
    ) {
        content()
    }
}

/**
 * Outside previews the colors follow the stored reader theme and recompose when it changes.
 */
@Composable
fun getReaderColors(): ReaderColors =
    when {
        // In previews the uiMode value picks the colors directly.
        isComposePreview() -> when (
            LocalConfiguration.current.uiMode
        ) {
            // Any uiMode outside zero to four falls back to the light colors.
            0 -> lightReaderColors
            1 -> softReaderColors
            2 -> darkReaderColors
            3 -> blackReaderColors
            4 -> defaultColors
            else -> lightReaderColors
        }
        else -> resolveColorsFromReaderPreferences()
    }

/**
 * On Onyx devices the light theme maps to the default colors.
 */
private fun ReaderPreferences.Theme.toReaderColors(): ReaderColors = when (this) {
    ReaderPreferences.Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) {
        defaultColors
    } else lightReaderColors
    ReaderPreferences.Theme.SEPIA -> softReaderColors
    // The dark theme maps to the black colors and grey to the dark colors.
    ReaderPreferences.Theme.DARK -> blackReaderColors
    ReaderPreferences.Theme.GREY -> darkReaderColors
}

/**
 * Returns the [ReaderColors] for the current reader theme without composable context.
 */
fun currentReaderColors(): ReaderColors = ReaderPreferences.theme.toReaderColors()

/**
 * Content uses element color, with both other slots set to the background color.
 */
@Composable
fun readerTooltipColors(): TooltipColors = TooltipColors(
    CurrentReaderTheme.colors.elements,
    CurrentReaderTheme.colors.bg,
    CurrentReaderTheme.colors.bg,
)

/**
 * Starts from the current stored theme and then follows updates from the preference.
 */
@Composable
private fun resolveColorsFromReaderPreferences(): ReaderColors =
    FlowStateCollector.collectAsState(
        ReaderPreferences.observePref(ReaderPreferences::theme),
        ReaderPreferences.theme,
    ).value.toReaderColors()
