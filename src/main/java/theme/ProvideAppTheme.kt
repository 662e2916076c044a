package theme

import androidx.compose.runtime.Composable
import app.theme.LanvivanColors
import app.theme.LanvivanTheme
import app.theme.getThemeColors

/**
 * Wraps [content] in the app's Compose theme, with the device's palette unless [theme] names
 * another one (a reader theme's colors, for instance).
 */
@Composable
fun ProvideAppTheme(
    theme: LanvivanColors = getThemeColors(),
    content: @Composable () -> Unit,
) = LanvivanTheme(colors = theme, content = content)
