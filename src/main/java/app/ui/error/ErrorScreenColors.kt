/*
 * Groups the colours an error screen uses, including a nested info-screen palette.
 */
package app.ui.error

import androidx.compose.ui.graphics.Color
import app.ui.screenstates.InfoScreenColors

data class ErrorScreenColors(
    val backgroundColor: Color,
    val reportTextColor: Color,
    val infoScreenColors: InfoScreenColors
)
