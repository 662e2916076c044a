/*
 * Wraps a painter so that a custom draw block decides how it is drawn. applyAlpha and
 * applyColorFilter record each changed value and rebuild a snapshot, and onDraw hands that
 * snapshot to the block. Both return true, so Compose does not apply alpha or filter itself and
 * leaves that to the block. Size comes from the wrapped painter.
 */
package app.painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal class ForwardingPainter(
    private val painter: Painter,
    alpha: Float,
    colorFilter: ColorFilter?,
    private val onDraw: DrawScope.(drawInfo: ForwardingDrawInfo) -> Unit
) : Painter() {

    private var alpha: Float = alpha
    private var colorFilter: ColorFilter? = colorFilter

    /**
     * Built once at construction and reused on every draw until alpha or filter changes.
     */
    private var drawInfo = createDrawInfo()

    private fun createDrawInfo() = ForwardingDrawInfo(painter, alpha, colorFilter)

    override fun applyAlpha(alpha: Float): Boolean {
        // Every alpha, including 1.0, replaces the previous alpha.
        if (alpha != this.alpha) {
            this.alpha = alpha
            drawInfo = createDrawInfo()
        }
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears the previous filter.
        if (colorFilter != this.colorFilter) {
            this.colorFilter = colorFilter
            drawInfo = createDrawInfo()
        }
        return true
    }

    override fun DrawScope.onDraw() = onDraw.invoke(this, drawInfo)

    override val intrinsicSize get() = painter.intrinsicSize
}
