/*
 * Draws a seek bar with an extra marker dot at a fractional position along the track, and animates
 * the dot toward new positions. setPointPercent cancels any running animator and starts one from
 * the dot's current position. Each animation frame writes dotPercent, whose setter redraws only
 * when the value changes. onDraw then paints two concentric circles at that point, and the fill
 * color depends on whether the dot lies left of the current progress.
 */
package com.lanvivan.app.reader.nightmode

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.lanvivan.R
import com.lanvivan.common.android.ContextColors

class LightingSeekBar : AppCompatSeekBar {
    private val dotLessColor by lazy { ContextColors.resolveColorAttr(context, R.attr.actionsPrimaryColor) }

    private val dotMoreColor by lazy {
        resources.getColor(R.color.light_color_control_normal)
    }
    private val dotSolidSize by lazy {
        resources.getDimension(R.dimen.night_mode_lighting_dot_solid_size)
    }
    private val dotStrokeSize by lazy {
        resources.getDimension(R.dimen.night_mode_lighting_dot_stroke_size)
    }

    private val solidPaint = Paint()
    private val strokePaint = Paint().apply { color = Color.WHITE }

    private var pointAnimator: ValueAnimator? = null

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet)

    private var dotPercent: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // dotPercent is a fraction of the padded track. For example, width 300 with 20 padding on
        // each side gives availableWidth 260, so 0.5 puts the dot at x = 20 + 130 = 150.
        val dotPos = paddingStart + (availableWidth * dotPercent)
        val centerY = height.toFloat() / 2
        // Progress position uses the same padded coordinates as the dot.
        val progressPos = paddingStart + (progress.toFloat() / max) * availableWidth
        // Only a dot strictly left of the progress gets dotLessColor. With progress 50 of max 100
        // on that same track, progressPos is 150, so a dot at exactly 150 gets dotMoreColor.
        solidPaint.color = if (dotPos < progressPos) dotLessColor else dotMoreColor

        // The white circle is drawn first, so the filled circle covers it. The white shows as a
        // ring only when dotStrokeSize is the larger radius.
        canvas.drawCircle(dotPos, centerY, dotStrokeSize, strokePaint)
        canvas.drawCircle(dotPos, centerY, dotSolidSize, solidPaint)
    }

    private val availableWidth: Int
        get() = width - (paddingStart + paddingEnd)

    fun setPointPercent(percent: Float) {
        pointAnimator?.cancel()
        // Starting from the current dotPercent keeps the motion continuous when a new target
        // interrupts an animation that is still running.
        pointAnimator = ValueAnimator.ofFloat(dotPercent, percent).apply {
            addUpdateListener { onAnimationUpdate(it) }
        }
        pointAnimator?.start()
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        dotPercent = animation.animatedValue as Float
    }
}
