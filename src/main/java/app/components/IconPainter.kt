/*
 * Builds a painter that fills its area with a background color and draws a tinted vector icon,
 * scaled down and centered. The painter is remembered and rebuilt only when the icon painter,
 * background, tint filter, pixel size or fraction change.
 */
package app.components

import app.theme.DsTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.rememberVectorPainter

@Composable
fun rememberIconWithBackgroundPainter(
    icon: ImageVector,
    background: Color = DsTheme.colors.background,
    tint: Color = DsTheme.colors.onBackground,
    size: Dp = 48.dp,
    radiusFraction: Float = 0.5f
): Painter {
    val vectorPainter = rememberVectorPainter(image = icon)
    // Remembered per tint, so the painter's remember key stays equal across recompositions.
    val colorFilter = remember(tint) { ColorFilter.tint(tint) }
    val density = LocalDensity.current
    // The pixel size only sets intrinsicSize; drawing follows the size the draw scope gives.
    val sizePx = with(density) { size.toPx() }

    return remember(vectorPainter, background, colorFilter, sizePx, radiusFraction) {
        object : Painter() {
            override val intrinsicSize: Size = Size(sizePx, sizePx)

            override fun DrawScope.onDraw() {
                // The background fills the whole draw area as a plain rectangle.
                drawRect(
                    color = background,
                    size = this.size
                )

                // The icon takes radiusFraction of the painter and is centered in it
                val iconSize = this.size * radiusFraction
                // For a 48×48 area and radiusFraction 0.5, the icon is 24×24 and is shifted by (48
                // − 24) / 2 = 12 on each axis.
                translate(
                    left = (this.size.width - iconSize.width) / 2f,
                    top = (this.size.height - iconSize.height) / 2f
                ) {
                    with(vectorPainter) {
                        // Draws at iconSize inside the shifted space, with the tint applied as a
                        // color filter.
                        draw(
                            size = iconSize,
                            colorFilter = colorFilter
                        )
                    }
                }
            }
        }
    }
}
