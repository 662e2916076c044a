/*
 * Draws a circle outline stroked with a left-to-right linear gradient, rotated by
 * borderRotationDegrees about the center. The shader is rebuilt from borderColors and the bounds
 * in onBoundsChange and whenever borderColors is set. Alpha and color filter calls have no effect.
 */
package com.lanvivan.app.plus.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.lanvivan.core.ui.utils.DimensionUtils

internal class PlusCircleBorderDrawable(context: Context) : Drawable() {

    /**
     * Colors paired with their stop positions, so both arrays need the same length. The initial
     * value skips the setter, so the first shader comes from onBoundsChange.
     */
    private var borderColors = intArrayOf(
        context.getColor(com.lanvivan.core.ui.R.color.plus_gradient_start),
        context.getColor(com.lanvivan.core.ui.R.color.palette_plus_gradient_color_second),
        context.getColor(com.lanvivan.core.ui.R.color.palette_plus_gradient_color_third),
        context.getColor(com.lanvivan.core.ui.R.color.palette_plus_gradient_color_fourth),
    ) to floatArrayOf(0.0f, 0.27f, 0.75f, 1.0f)
        set(value) {
            field = value
            updateShader()
            invalidateSelf()
        }

    var borderWidth = DimensionUtils.dpToPx(2).toFloat()
        set(value) {
            field = value
            paint.strokeWidth = value
            invalidateSelf()
        }

    private var borderRotationDegrees: Float = 12f
        set(value) {
            field = value
            invalidateSelf()
        }

    /**
     * Declared after borderWidth, so the stroke starts at the 2dp value.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShader()
    }

    private fun updateShader() {
        val (colors, positions) = borderColors
        // Both ends use the top edge's y, so the gradient is horizontal. For bounds 0..100, the
        // second color sits at x = 27 before the rotation tilts it.
        paint.shader = LinearGradient(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.top.toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val layerId = canvas.save()
        canvas.rotate(borderRotationDegrees, cx, cy)
        try {
            // Insetting the radius by half the stroke keeps the stroke inside the width. For
            // example, 100 px wide with a 4 px stroke gives radius 48, covering 46 to 50.
            canvas.drawCircle(
                bounds.exactCenterX(),
                bounds.exactCenterY(),
                bounds.width() / 2f - paint.strokeWidth / 2f,
                paint
            )
        } finally {
            // Restoring in finally undoes the rotation even if drawing throws.
            canvas.restoreToCount(layerId)
        }
    }
}
