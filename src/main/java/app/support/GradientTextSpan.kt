/*
 * Paints the covered text with a radial gradient whose center and radii scale with the measured
 * width of the given string and the paint's text size. A matrix stretches the gradient
 * horizontally into an ellipse. Because it implements UpdateAppearance, the shader is rebuilt each
 * time the draw state is updated.
 */
package app.support

import android.graphics.Matrix
import android.graphics.RadialGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Gradient span, that draws text with RadialGradient.
 */
class GradientTextSpan(
    private val text: String,
    private val colors: IntArray,
    private val positions: FloatArray?,
    private val centerXRatio: Float,
    private val centerYRatio: Float,
    private val radiusXRatio: Float,
    private val radius: Float,
    private val tileMode: Shader.TileMode = Shader.TileMode.MIRROR
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint ?: return
        // This measures the span's own text property, not the characters the span is attached to.
        val textWidth = textPaint.measureText(text, 0, text.length)
        val textHeight = textPaint.textSize
        val radiusX = radiusXRatio * textWidth
        textPaint.shader = RadialGradient(
            centerXRatio * textWidth,
            centerYRatio * textHeight,
            radius * textHeight,
            colors,
            positions,
            tileMode
        ).let {
            val matrix = Matrix()
            // Scaling x about the center makes the horizontal radius radiusXRatio times the width,
            // while the vertical radius stays unchanged. For example, width 200, size 40, radius
            // 0.5 and radiusXRatio 0.5 give a base radius of 20, a radiusX of 100 and an x scale
            // of 5.
            matrix.setScale(
                radiusX / (radius * textHeight),
                1f,
                centerXRatio * textWidth,
                centerYRatio * textHeight
            )
            it.setLocalMatrix(matrix)
            it
        }
    }
}
