package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import app.theme.Theme

/**
 * Gradients drawn in the theme's accent colours.
 */
object ThemeGradients {

    // The accent gradient runs through the palette's glyph gradient stops in order.
    val accent: Brush
        @Composable @ReadOnlyComposable get() = Theme.colors.let {
            Brush.horizontalGradient(listOf(it.glyphGradient1, it.glyphGradient2, it.glyphGradient3))
        }
}
