/*
 * Wraps another Painter, reporting its intrinsic size and drawing it inside a temporary canvas
 * transform that reads the Compose-observable alpha value, so writing alpha triggers a redraw.
 */
package app.connectionstatus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

private class DelegatedAlphaPainter(private val delegate: Painter) : Painter() {

    var alpha by mutableFloatStateOf(0f)

    override val intrinsicSize: Size
        get() = delegate.intrinsicSize

    override fun DrawScope.onDraw() {
        val alpha = alpha
        val drawContext = drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        try {
            val canvasDrawer = drawContext.transform
            canvasDrawer.rotate(alpha, canvasDrawer.center)
            with(delegate) { draw(size) }
        } finally {
            // Restoring the canvas and the draw size in finally keeps the transform from leaking
            // into later draws even when the delegate throws.
            drawContext.canvas.restore()
            drawContext.size = previousSize
        }
    }
}
