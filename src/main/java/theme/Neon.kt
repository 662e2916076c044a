package theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How strongly a design-system control glows. */
enum class NeonLevel(val elevation: Dp) {
    Default(8.dp),
}

/** A glow: its colour and how far it spreads. */
class NeonStyle(val color: Color, val elevation: Dp)

/**
 * Draws the glow of [style] around [shape] behind the content, as a coloured shadow.
 */
fun Modifier.neon(style: NeonStyle, shape: Shape): Modifier =
    shadow(elevation = style.elevation, shape = shape, clip = false, ambientColor = style.color, spotColor = style.color)
