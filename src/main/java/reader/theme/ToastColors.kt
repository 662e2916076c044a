package reader.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.theme.Gradients
import app.toast.ToastColors
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme

/**
 * The background always comes from the reader menuBg color; only the glyph gradient varies with
 * the theme. The Onyx theme always takes the regular glyph, even with the grey reader theme.
 */
@Composable
fun readerThemePlusToastColors(): ToastColors {
    // In previews the grey theme follows the configuration's ui mode, otherwise the reader preference.
    val greyTheme = if (isComposePreview()) {
        LocalConfiguration.current.uiMode == 2
    } else {
        ReaderPreferences.theme == ReaderPreferences.Theme.GREY
    }
    val glyph = if (isOnyxTheme() || !greyTheme) Gradients.plusGlyph else Gradients.plusGlyphGreyReaderTheme
    return ToastColors(ReaderTheme.colors.menuBg, glyph)
}
