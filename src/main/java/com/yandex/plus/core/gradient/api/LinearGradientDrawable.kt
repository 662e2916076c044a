/*
 * Fills its bounds with a repeating linear gradient whose direction is given in degrees, with 0
 * pointing up and angles turning clockwise. Each bounds change picks a start corner from the
 * angle's quadrant, gets the end offset from computeExtent and stores a new LinearGradient on the
 * inherited paint. draw only fills boundsF with that paint, so it depends on onBoundsChange having
 * run first.
 */
package com.yandex.plus.core.gradient.api

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.tan

internal class LinearGradientDrawable(
    angle: Float,
    private val colors: List<Int>,
    private val colorPositions: List<Float>
) : PlusDrawable() {

    /**
     * Kotlin's % keeps the sign, so a negative angle is shifted into 0 until 360 before the
     * branches below.
     */
    private val angle: Float = ((angle % 360) + 360) % 360
    /**
     * Slope of the gradient line, as rise over run: 45° gives 1, 60° gives about 0.577 and 30°
     * about 1.732; computeExtent branches on whether it is below, above or equal to 1.
     */
    private val angleTangent: Float = abs(tan(Math.toRadians((this.angle - 90).toDouble()))).toFloat()

    override fun draw(canvas: Canvas) {
        canvas.drawRect(boundsF, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val width: Float = boundsF.width()
        val height: Float = boundsF.height()

        val gradientDrawableSize: Pair<Float, Float> = computeExtent(width, height)
        val gradientDrawableWidth = gradientDrawableSize.first
        val gradientDrawableHeight = gradientDrawableSize.second

        var startX: Float = boundsF.left
        var endX: Float
        var startY: Float = boundsF.top
        var endY: Float

        // The start is the corner the gradient leaves from: bottom-left below 90°, top-left below
        // 180°, top-right below 270° and bottom-right otherwise. From there, the end steps by the
        // computed extent toward the opposite corner.
        when {
            angle < 90 -> {
                startY += height
                endX = startX + gradientDrawableWidth
                endY = startY - gradientDrawableHeight
            }
            angle < 180 -> {
                endX = startX + gradientDrawableWidth
                endY = startY + gradientDrawableHeight
            }
            angle < 270 -> {
                startX += width
                endX = startX - gradientDrawableWidth
                endY = startY + gradientDrawableHeight
            }
            else -> {
                startX += width
                startY += height
                endX = startX - gradientDrawableWidth
                endY = startY - gradientDrawableHeight
            }
        }

        // With REPEAT, the colors cycle again beyond the end point instead of holding the last
        // color.
        paint.shader = LinearGradient(
            startX,
            startY,
            endX,
            endY,
            colors.toIntArray(),
            colorPositions.toFloatArray(),
            Shader.TileMode.REPEAT
        )
    }

    /**
     * Axis-aligned angles collapse one side to zero. Otherwise, for a 100×100 rect at 60° (slope
     * 0.577): d = (100 - 57.7) × 0.577 ≈ 24.4, so width ≈ 124.4 and height ≈ 71.8.
     */
    private fun computeExtent(width0: Float, height0: Float): Pair<Float, Float> {
        var width = width0
        var height = height0
        when {
            angle == 90f || angle == 270f -> height = 0f
            angle == 0f || angle == 180f -> width = 0f
            angleTangent < 1 -> {
                val d = (height - width * angleTangent) * angleTangent
                width += d
                height = width * angleTangent
            }
            angleTangent > 1 -> {
                val d = (width - height / angleTangent) / angleTangent
                height += d
                width = height / angleTangent
            }
            else -> {
                width = max(width, height)
                height = width
            }
        }

        return Pair(width, height)
    }
}
