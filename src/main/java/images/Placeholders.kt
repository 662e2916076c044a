package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import app.theme.Theme

/** What an image shows while it loads or when it fails: the theme's placeholder colour. */
@Composable
fun placeholderPainter(): Painter = ColorPainter(Theme.colors.placeholder)
