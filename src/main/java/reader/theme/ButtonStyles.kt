package reader.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor
import app.rounded.buttons.RoundedButtonColors

/**
 * Button colors from the current reader palette: the background uses the elements color, the
 * text the bg color.
 */
@Composable
fun readerPrimaryButtonColors(): RoundedButtonColors = RoundedButtonColors(
    SolidColor(ReaderTheme.colors.elements),
    ReaderTheme.colors.bg,
)
