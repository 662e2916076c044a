package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import app.theme.Theme

/**
 * What an image shows while it loads or when it fails: a plain area in the theme's placeholder
 * colour.
 */
@Composable
fun imagePlaceholder(): Painter = ColorPainter(Theme.colors.placeholder)
