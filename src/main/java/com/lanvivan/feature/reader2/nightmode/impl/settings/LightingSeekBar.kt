/*
 * Seek bar that also paints a dot, a white ring under a filled circle, at its own position along
 * the track. setPointPercent animates that position, and onDraw places the dot and colours it by
 * whether it lies left of the current progress.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getThemeAttrData

internal class LightingSeekBar(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatSeekBar(context, attributeSet) {

    /**
     * Colours and sizes are read from the theme and resources lazily, on first use in onDraw.
     */
    private val dotLessColor by lazy {
        context.getThemeAttrData(UiResources.attr.actionsPrimaryColor)
    }
    private val dotMoreColor by lazy {
        context.getThemeAttrData(UiResources.attr.linesCommonColor)
    }
    private val dotSolidSize by lazy {
        resources.getDimension(
            UiResources.dimen.night_mode_lighting_dot_solid_size
        )
    }
    private val dotStrokeSize by lazy {
        resources.getDimension(
            UiResources.dimen.night_mode_lighting_dot_stroke_size
        )
    }

    /**
     * Dot position, e.g. point position on a seek bar, in a percent.
     */
    private var dotPercent: Float = 0F
        set(value) {
            // Skips invalidation when an animation frame repeats the current value.
            if (field == value) return
            field = value
            invalidate()
        }
    private var pointAnimator: ValueAnimator? = null

    private val solidDotPaint = Paint()
    private val strokeDotPaint = Paint().apply {
        color = Color.WHITE
    }

    fun setPointPercent(percent: Float) {
        // Cancelling first stops two animators from fighting over dotPercent; the new one starts
        // from wherever the old one left it.
        pointAnimator?.cancel()
        pointAnimator = ValueAnimator.ofFloat(dotPercent, percent)
        pointAnimator?.addUpdateListener {
            dotPercent = it.animatedValue as Float
        }
        pointAnimator?.start()
    }

    private val availableWidth: Int get() = width - (paddingStart + paddingEnd)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // dotPercent acts as a fraction of the track: with padding 16 on each side and width 232,
        // availableWidth is 200, and 0.5 puts the dot at 16 + 100 = 116.
        val pointPosX = paddingStart + availableWidth * dotPercent
        val pointPosY = height.toFloat() / 2

        // With progress 30 and max 100 this is 0.3, so with the padding above the coordinate is
        // 16 + 60 = 76.
        val progreePercent = progress.toFloat() / max
        val progreeCoordinate = paddingStart + progreePercent * availableWidth

        // With those numbers 116 is not below 76, so the dot takes dotMoreColor; only a dot left
        // of the progress takes dotLessColor.
        solidDotPaint.color = if (pointPosX < progreeCoordinate) dotLessColor else dotMoreColor

        // Drawn after super.onDraw so the dot sits above the track, with the ring first so the
        // solid circle covers its centre.
        canvas.drawCircle(
            pointPosX,
            pointPosY,
            dotStrokeSize,
            strokeDotPaint
        )

        canvas.drawCircle(
            pointPosX,
            pointPosY,
            dotSolidSize,
            solidDotPaint
        )
    }
}
