/*
 * Builds forwarding painters whose default draw block draws the wrapped painter at the scope's
 * size with the stored alpha and filter.
 */
package app.painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

private val defaultOnDraw: DrawScope.(drawInfo: ForwardingDrawInfo) -> Unit =
    { drawInfo -> drawForwardingInfo(drawInfo) }

/**
 * The labeled receiver picks the outer DrawScope size, because inside run and with the receivers
 * are the draw info and the painter.
 */
private fun DrawScope.drawForwardingInfo(drawInfo: ForwardingDrawInfo) {
    drawInfo.run {
        with(painter) {
            draw(
                this@drawForwardingInfo.size,
                drawInfo.alpha,
                drawInfo.colorFilter,
            )
        }
    }
}

/**
 * The defaults, full opacity and no filter, draw the painter unchanged.
 */
fun create(
    painter: Painter,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    onDraw: DrawScope.(drawInfo: ForwardingDrawInfo) -> Unit = defaultOnDraw
): Painter = ForwardingPainter(
    painter,
    alpha,
    colorFilter,
    onDraw
)
