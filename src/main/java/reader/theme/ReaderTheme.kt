/*
 * Feeds reader colors into Compose. The ReaderTheme composable takes a palette from stored
 * preferences, or from uiMode in previews, provides it through LocalReaderColors and maps it to an
 * app color palette. The ReaderTheme object then reads it back for switches, checkboxes and
 * typography. Both the composable resolver and currentReaderColors go through toReaderColors, so
 * the theme-to-palette mapping sits in one place. Only the composable path follows preference
 * changes.
 */
package reader.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import app.platform.DeviceInfo
import app.theme.ColorPalettes
import app.theme.Theme
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.utils.isComposePreview
import app.theme.LanvivanTypography
import app.theme.LocalThemeColors
import app.theme.Typography
import tooltip.TooltipColors

/**
 * Defaults to light; because it is static, a new provided value recomposes the whole provided
 * subtree.
 */
val LocalReaderColors = staticCompositionLocalOf { lightReaderColors }

/**
 * The reader's theme values: the palette from the nearest [LocalReaderColors] provider, the app's
 * typography (the reader does not override it), and control colors built from the palette.
 */
object ReaderTheme {

    val colors: ReaderColors
        /**
         * Yields lightReaderColors when no ReaderTheme encloses the caller.
         */
        @Composable get() = LocalReaderColors.current

    val typography: LanvivanTypography
        @Composable get() = Typography.getTypography()

    // Switch thumb uses elements, the track and the unchecked thumb elements50.
    val switchColors: SwitchColors
        @Composable get() = SwitchDefaults.colors(
            checkedThumbColor = colors.elements,
            checkedTrackColor = colors.elements50,
            uncheckedThumbColor = colors.elements50,
            uncheckedTrackColor = colors.elements50,
        )

    // Onyx-aware variants for the unchecked state; the other slots read the plain palette.
    val switch3Colors: androidx.compose.material3.SwitchColors
        @Composable get() = androidx.compose.material3.SwitchDefaults.colors(
            checkedThumbColor = colors.bg,
            checkedTrackColor = colors.elements,
            uncheckedThumbColor = colors.elements50Onyx100,
            uncheckedTrackColor = colors.elements5OnyxBg,
            uncheckedBorderColor = colors.elements50Onyx100,
            disabledCheckedThumbColor = colors.bg,
            disabledCheckedTrackColor = colors.elements20,
            disabledUncheckedThumbColor = colors.elements20,
            disabledUncheckedTrackColor = colors.bg,
            disabledUncheckedBorderColor = colors.elements20,
        )

    /**
     * Checked and unchecked boxes share the element color, the check mark is drawn in the
     * background color, and disabled states use elements20.
     */
    val checkbox3Colors: CheckboxColors
        @Composable get() = CheckboxDefaults.colors(
            checkedColor = colors.elements,
            uncheckedColor = colors.elements,
            checkmarkColor = colors.bg,
            disabledCheckedColor = colors.elements20,
            disabledUncheckedColor = colors.elements20,
        )
}

@Composable
fun ReaderTheme(
    colors: ReaderColors = getReaderColors(),
    content: @Composable () -> Unit,
) {
    // Matching is by data-class equality: defaultColors gives onyx, light and soft give light, and
    // black, dark or any custom palette give the dark app palette.
    val themeColors = when (colors) {
        defaultColors -> ColorPalettes.onyxPalette

        lightReaderColors,
        softReaderColors,
            -> ColorPalettes.lightPalette

        else -> ColorPalettes.darkPalette
    }
    CompositionLocalProvider(
        LocalReaderColors provides colors,
        LocalContentColor provides colors.elements,
        LocalThemeColors provides themeColors,
    ) {
        // The material content color comes straight from the palette. The material3 one is read
        // from Theme.colors inside the outer provider, after LocalThemeColors is set.
        CompositionLocalProvider(
            androidx.compose.material3.LocalContentColor provides Theme.colors.textPrimary,
        ) {
            content()
        }
    }
}

@Composable
fun getReaderColors(): ReaderColors =
    when {
        // In previews the uiMode value picks the colors directly.
        isComposePreview() -> when (
            LocalConfiguration.current.uiMode
        ) {
            // For example, a preview uiMode of 2 gives darkReaderColors, and any value outside 0
            // to 4 falls back to light.
            0 -> lightReaderColors
            1 -> softReaderColors
            2 -> darkReaderColors
            3 -> blackReaderColors
            4 -> defaultColors
            else -> lightReaderColors
        }
        else -> resolveColorsFromReaderPreferences()
    }

private fun ReaderPreferences.Theme.toReaderColors(): ReaderColors = when (this) {
    // On an Onyx device the light theme uses defaultColors, which ReaderTheme then maps to the
    // onyx app palette.
    ReaderPreferences.Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) {
        defaultColors
    } else lightReaderColors
    ReaderPreferences.Theme.SEPIA -> softReaderColors
    ReaderPreferences.Theme.DARK -> blackReaderColors
    ReaderPreferences.Theme.GREY -> darkReaderColors
}

/**
 * Returns the [ReaderColors] for the current reader theme without composable context.
 */
fun currentReaderColors(): ReaderColors = ReaderPreferences.theme.toReaderColors()

/**
 * Reads the nearest provided palette, so outside a ReaderTheme it gets the light defaults.
 */
@Composable
fun readerTooltipColors(): TooltipColors = TooltipColors(
    ReaderTheme.colors.elements,
    ReaderTheme.colors.bg,
    ReaderTheme.colors.bg,
)

/**
 * Starts from the stored theme and recomposes callers whenever the observed preference emits, so
 * switching themes restyles the reader.
 */
@Composable
private fun resolveColorsFromReaderPreferences(): ReaderColors =
    ReaderPreferences.observePref(ReaderPreferences::theme)
        .collectAsState(ReaderPreferences.theme).value.toReaderColors()
