package app.ui.screenstates

import androidx.compose.ui.graphics.Color
import app.rounded.buttons.RoundedButtonColors

/**
 * The colours of an info screen: its background, the title, the icon, the subtitle, the accent and
 * the button.
 */
data class InfoScreenColors(
    val background: Color,
    val title: Color,
    val icon: Color,
    val subtitle: Color,
    val accent: Color,
    val buttons: RoundedButtonColors
)
