/*
 * Draws a movable dot over a seek bar at a fractional position along its padded track.
 * setPointPercent animates dotPercent from its current value to the target, and each frame passes
 * through applyAnimatedValue into setDotPercent, which triggers a redraw. onDraw colours the dot
 * by whether it sits left of the progress position. Theme colours and dimensions are resolved
 * lazily on first use.
 */
package com.lanvivan.feature.reader2.nightmode

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.lanvivan.common.android.resolveColorAttr
import com.lanvivan.feature.reader2.R

class LightingSeekBar constructor(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatSeekBar(context, attributeSet) {

    companion object {
        private fun applyAnimatedValue(seekBar: LightingSeekBar, animatedValue: ValueAnimator) {
            seekBar.setDotPercent(animatedValue.animatedValue as Float)
        }
    }

    private val dotLessColorLazy = lazy { context.resolveColorAttr(R.attr.actionsPrimaryColor) }
    private val dotLessColor get() = dotLessColorLazy.value

    private val dotMoreColorLazy = lazy { context.resolveColorAttr(R.attr.linesCommonColor) }
    private val dotMoreColor get() = dotMoreColorLazy.value

    private val dotSolidSizeLazy = lazy { resources.getDimension(R.dimen.night_mode_lighting_dot_solid_size) }
    private val dotSolidSize get() = dotSolidSizeLazy.value

    private val dotStrokeSizeLazy = lazy { resources.getDimension(R.dimen.night_mode_lighting_dot_stroke_size) }
    private val dotStrokeSize get() = dotStrokeSizeLazy.value

    private val availableWidth get() = width - (paddingStart + paddingEnd)

    private var dotPercent = 0f

    private val dotSolidPaint = Paint()

    private val dotStrokePaint: Paint = Paint().apply { color = Color.WHITE }

    private var pointAnimator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: paddingStart 16, paddingEnd 0 and width 216 give availableWidth 200, so
        // dotPercent 0.5 puts the dot at x = 116.
        val x = paddingStart.toFloat() + availableWidth.times(dotPercent)
        val y = this.height.toFloat() / 2
        // The filled part of the bar uses the same padded coordinates as the dot.
        val progressX = paddingStart.toFloat() + (this.progress.toFloat() / this.max) * availableWidth
        // A dot strictly left of the progress position takes the first colour; at or beyond it,
        // the second.
        dotSolidPaint.color = when {
            x < progressX -> dotLessColor
            else -> dotMoreColor
        }
        // The stroke circle is drawn first so the solid circle covers its centre.
        canvas.drawCircle(x, y, dotStrokeSize, dotStrokePaint)
        canvas.drawCircle(x, y, dotSolidSize, dotSolidPaint)
    }

    fun setPointPercent(percent: Float) {
        // Cancelling keeps two animators from writing dotPercent at once; the new run starts
        // wherever the previous one left the dot.
        pointAnimator?.cancel()

        pointAnimator = ValueAnimator.ofFloat(dotPercent, percent)
            .apply {
                addUpdateListener { applyAnimatedValue(this@LightingSeekBar, it) }
            }
        pointAnimator?.start()
    }

    private fun setDotPercent(percent: Float) {
        // Skips the redraw when the value is unchanged.
        if (dotPercent != percent) {
            dotPercent = percent
            invalidate()
        }
    }
}
