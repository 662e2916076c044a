package painters

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import app.theme.Theme

/** What a cover shows when its image fails: the theme's cover background. */
@Composable
fun coverPlaceholderPainter(): Painter = ColorPainter(Theme.colors.coverBackground)
