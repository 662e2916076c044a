/*
 * A seek bar that draws an extra dot over the normal bar, at a fraction of the padded track. The
 * dot's fill depends on whether it sits before or after the progress position. setPointPercent
 * animates the dot between positions.
 */
package com.lanvivan.feature.reader2.feature.nightmode.settings

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.resolveThemeColor

class LightingSeekBar constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatSeekBar(context, attributeSet) {
    private val solidPaint = Paint()
    private val strokePaint = Paint().apply { color = Color.WHITE }

    private val dotLessColor: Int by lazy {
        resolveThemeColor(context, R.attr.actionsPrimaryColor)
    }

    private val dotMoreColor: Int by lazy {
        resolveThemeColor(context, R.attr.linesCommonColor)
    }

    private val dotSolidSize: Float by lazy {
        resources.getDimension(R.dimen.night_mode_lighting_dot_solid_size)
    }

    private val dotStrokeSize: Float by lazy {
        resources.getDimension(R.dimen.night_mode_lighting_dot_stroke_size)
    }

    /**
     * Track width without padding. Both the dot and the progress line are scaled against it.
     */
    private val availableWidth: Int get() = width - (paddingStart + paddingEnd)

    private var dotPercent: Float = 0f
        set(value) {
            // Skips the redraw when an animation frame repeats the same value.
            if (field == value) return
            field = value

            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: width 300 with padding 10 on each side gives availableWidth 280, so dotPercent
        // 0.5 places the dot at x = 150.
        val x = paddingStart + (availableWidth * dotPercent)
        val y = height.toFloat() / 2

        // Progress line uses the same padded coordinates as the dot.
        val line = paddingStart + progress.toFloat() / max * availableWidth

        // A dot exactly on the progress line counts as "more".
        solidPaint.color = (if (x < line) dotLessColor else dotMoreColor)

        // The white stroke circle goes first and the fill is drawn over it, so a ring shows only
        // where dotStrokeSize exceeds dotSolidSize.
        canvas.drawCircle(x, y, dotStrokeSize, strokePaint)
        canvas.drawCircle(x, y, dotSolidSize, solidPaint)
    }

    private var animator: ValueAnimator? = null

    fun setPointPercent(percent: Float) {
        // Cancelling stops an older animator from also writing dotPercent. The new one starts from
        // the current value, even mid-animation.
        animator?.cancel()

        animator = ValueAnimator.ofFloat(dotPercent, percent).apply {
            addUpdateListener { dotPercent = it.animatedValue as Float }
        }
        animator?.start()
    }
}
