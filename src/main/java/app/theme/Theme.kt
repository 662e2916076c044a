package app.theme

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.font.FontFamily
import com.lanvivan.core.ui.compose.theme.ColorPaletteType

/**
 * Entry point for reading theme values from composable code. Every getter must run inside
 * composition, because it reads composition locals.
 */
object Theme {

    // Gets the palette from the nearest provider of LocalThemeColors. The result depends on
    // where in the tree the call is made, not on a global setting.
    val colors: LanvivanColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current

    @JvmName("colorsCall")
    @Composable
    @ReadOnlyComposable
    fun getColors(): LanvivanColors = colors

    // When the Onyx theme is active, this always returns the light palette.
    val colorsIgnoreOnyx: LanvivanColors
        @Composable @ReadOnlyComposable get() = if (isOnyx) ColorPalettes.getLightPalette() else colors

    // The emoji and text font files are not in the tree; the platform default font draws both.
    val emojiFont: FontFamily
        @Composable @ReadOnlyComposable get() = FontFamily.Default

    @JvmName("emojiFontCall")
    @Composable
    @ReadOnlyComposable
    fun getEmojiFont(): FontFamily = emojiFont

    // On Onyx, the unchecked thumb uses the checked color, so only the track shows the state.
    val switchColors: SwitchColors
        @Composable get() = SwitchDefaults.colors(
            checkedThumbColor = colors.switchThumbChecked,
            uncheckedThumbColor = if (isOnyx) colors.switchThumbChecked else colors.switchThumbUnchecked,
            uncheckedTrackColor = colors.switchTrackUnchecked,
        )

    // Theme-independent: the same static typography whichever palette is provided.
    val typography: LanvivanTypography
        @Composable @ReadOnlyComposable get() = Typography.getTypography()

    @JvmName("typographyCall")
    @Composable
    @ReadOnlyComposable
    fun getTypography(): LanvivanTypography = typography

    // Dark is decided only by the palette type, so an Onyx palette reports false here.
    val isDark: Boolean
        @Composable @ReadOnlyComposable get() = colors.paletteType == ColorPaletteType.DARK

    @JvmName("isDarkCall")
    @Composable
    @ReadOnlyComposable
    fun isDark(): Boolean = isDark

    val isOnyx: Boolean
        @Composable @ReadOnlyComposable get() = colors.paletteType == ColorPaletteType.ONYX

    @JvmName("isOnyxCall")
    @Composable
    @ReadOnlyComposable
    fun isOnyx(): Boolean = isOnyx
}
