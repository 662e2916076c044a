package playertheme

import androidx.compose.runtime.Composable
import app.theme.ColorPalettes
import app.theme.LanvivanColors
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme

/**
 * The player's palette: the dark one, or Onyx's under the Onyx theme, whatever the app's theme is
 * (as the player's own buttons take it).
 */
@Composable
fun playerColorScheme(): LanvivanColors =
    if (isOnyxTheme()) ColorPalettes.onyxPalette else ColorPalettes.darkPalette
