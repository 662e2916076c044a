/*
 * Paints an elliptical radial gradient over the canvas clip. The center and radii are given as
 * fractions of the bounds size, and onBoundsChange turns them into pixels measured from the canvas
 * origin. It then builds a circular CLAMP gradient using the larger radius. draw squeezes the
 * canvas along the shorter axis, so the circle becomes an ellipse.
 */
package com.yandex.plus.core.gradient.api

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import kotlin.math.max

internal class RadialGradientDrawable(
    private val center: PointF,
    private val gradientRadius: PointF,
    private val colors: List<Int>,
    private val colorPositions: List<Float>
) : PlusDrawable() {

    private var centerX = 0f
    private var centerY = 0f

    private var radiusX = 0f
    private var radiusY = 0f

    override fun draw(canvas: Canvas) {
        // A zero radius on either axis would give a zero scale factor, so nothing is drawn.
        if (radiusX == 0f || radiusY == 0f) {
            return
        }

        var translateX = 0f
        var translateY = 0f

        val scaleX: Float
        val scaleY: Float
        if (radiusX > radiusY) {
            scaleX = 1f
            scaleY = radiusY / radiusX
            // Scaling about the origin moves the center, and this shift puts it back. With centerY
            // 100 and radii 200 and 100, scaleY is 0.5, translateY is 50, and 100 × 0.5 + 50 =
            // 100.
            translateY = centerY - centerY * scaleY
        } else {
            scaleX = radiusX / radiusY
            scaleY = 1f
            translateX = centerX - centerX * scaleX
        }

        // Both saves are restored in finally blocks, so the canvas returns to its prior state even
        // if drawing throws. drawPaint fills the whole clip, not just the bounds.
        val transformProductionCount = canvas.save()
        canvas.translate(translateX, translateY)

        try {
            val scaleProductionCount = canvas.save()
            canvas.scale(scaleX, scaleY, 0f, 0f)
            try {
                canvas.drawPaint(paint)
            } finally {
                canvas.restoreToCount(scaleProductionCount)
            }
        } finally {
            canvas.restoreToCount(transformProductionCount)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val width = boundsF.width()
        val height = boundsF.height()

        centerX = width * center.x
        centerY = height * center.y

        radiusX = width * gradientRadius.x
        radiusY = height * gradientRadius.y

        // When neither radius is positive, the shader becomes null.
        val radius = if (radiusX > 0.0f || radiusY > 0.0f) {
            max(radiusX, radiusY)
        } else {
            null
        }

        paint.shader = radius?.let {
            RadialGradient(
                centerX,
                centerY,
                radius,
                colors.toIntArray(),
                colorPositions.toFloatArray(),
                Shader.TileMode.CLAMP
            )
        }
    }
}
