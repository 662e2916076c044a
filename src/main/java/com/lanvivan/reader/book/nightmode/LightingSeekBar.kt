/*
 * Draws an extra dot over the seek bar track, placed at a fraction of the padded width that
 * setPointPercent animates to. onDraw centers the dot vertically and colors its inner circle by
 * whether it lies left of the progress edge.
 */
package com.lanvivan.reader.book.nightmode

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getThemeAttrData

class LightingSeekBar(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatSeekBar(context, attributeSet) {

    private val dotSolidSize: Float by lazy {
        resources.getDimension(UiResources.dimen.night_mode_lighting_dot_solid_size)
    }
    private val dotLessColor: Int by lazy {
        context.getThemeAttrData(UiResources.attr.actionsPrimaryColor)
    }

    private val dotStrokeSize: Float by lazy {
        resources.getDimension(UiResources.dimen.night_mode_lighting_dot_stroke_size)
    }
    private val dotMoreColor: Int by lazy {
        context.getThemeAttrData(UiResources.attr.linesCommonColor)
    }
    private val dotSolidPaint = Paint()
    private val dotStrokePaint = Paint().apply { color = Color.WHITE }
    private var dotPercent: Float = 0f
        set(value) {
            // Skipping equal values avoids redrawing when the animator repeats a value.
            if (field == value) return
            field = value
            invalidate()
        }
    private var pointAnimator: ValueAnimator? = null

    private val availableWidth: Int
        get() = width - (paddingStart + paddingEnd)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = paddingStart + availableWidth * dotPercent
        val cy = height / 2F
        // Progress uses the same padded coordinates as the dot. With max 100, progress 50, width
        // 300 and 20 padding each side, the edge is at 20 + 130 = 150.
        val progressRatio = paddingStart + ((progress.toFloat() / max) * availableWidth)
        // With width 300 and 20 padding on each side, a dot at 0.3 gives 20 + 78 = 98, which is
        // left of a progress edge at 150, so the less color is used. An equal position takes the
        // more color.
        dotSolidPaint.color = if (cx < progressRatio) dotLessColor else dotMoreColor
        // The white circle is drawn first so the solid circle covers its center.
        canvas.drawCircle(cx, cy, dotStrokeSize, dotStrokePaint)
        canvas.drawCircle(cx, cy, dotSolidSize, dotSolidPaint)
    }

    fun setPointPercent(percent: Float) {
        // Cancelling stops the old animator from writing dotPercent, so the new animation starts
        // from the dot's current position, even mid-flight.
        pointAnimator?.cancel()
        pointAnimator = ValueAnimator.ofFloat(dotPercent, percent).apply {
            addUpdateListener { dotPercent = it.animatedValue as Float }
        }
        pointAnimator?.start()
    }
}
