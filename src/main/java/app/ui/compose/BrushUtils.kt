/*
 * Wraps a color as a SolidColor, and spreads color-stop pairs into a linear gradient brush with
 * default start and end.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun solidColor(color: Color): SolidColor = SolidColor(color)
fun Array<Pair<Float, Color>>.gradientBrush(): Brush = Brush.linearGradient(*this)
