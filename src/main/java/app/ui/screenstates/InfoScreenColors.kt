package app.ui.screenstates

import androidx.compose.ui.graphics.Color
import app.rounded.buttons.RoundedButtonColors

// Data class for colors
data class InfoScreenColors(
    val backgroundColor: Color,
    val iconColor: Color,
    val iconBackgroundColor: Color,
    val mainTextColor: Color,
    val subTextColor: Color,
    val roundedButtonColors: RoundedButtonColors
)
