package reader.theme

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import app.theme.ColorPalettes
import app.theme.LanvivanColors
import com.lanvivan.core.reader.ui.R

/**
 * The app palette for a reader bottom sheet style id: Onyx is checked first, light and sepia take
 * the light palette, grey and dark the dark palette; any other id the current theme colors.
 */
@Composable
fun Int.resolveReaderThemeColorsById(): LanvivanColors = when (this) {
    R.style.Reader_BottomSheet_Light_Onyx -> ColorPalettes.getOnyxPalette()
    R.style.Reader_BottomSheet_Light, R.style.Reader_BottomSheet_Sepia -> ColorPalettes.getLightPalette()
    R.style.Reader_BottomSheet_Grey, R.style.Reader_BottomSheet_Dark -> ColorPalettes.getDarkPalette()
    else -> AppTheme.colors
}
