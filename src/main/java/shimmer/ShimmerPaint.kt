/*
 * Paint whose horizontal gradient band sweeps across the screen. The host view calls
 * updateFromView to set the sweep range and its screen offset, then calls syncPlayTime before each
 * draw to move the band by elapsed time.
 */
package shimmer

import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

internal class ShimmerPaint(
    shimmerColor: Int,
    edgeColor: Int,
    private val shimmerWidth: Float,
    private val reverse: Boolean,
) : Paint() {
    /**
     * Edge, shimmer, edge: the band is brightest at its middle, and CLAMP fills everything outside
     * it with the edge color.
     */
    private val colors = intArrayOf(edgeColor, shimmerColor, edgeColor)
    private val positions = floatArrayOf(0f, 0.5f, 1f)
    private val animator = ValueAnimator()
    private val gradient = LinearGradient(
        0f,
        0f,
        shimmerWidth,
        0f,
        colors,
        positions,
        Shader.TileMode.CLAMP,
    )
    private var viewWidth: Float = 0f
    private var offsetX: Int = 0
    private val startTime = AnimationUtils.currentAnimationTimeMillis()

    init {
        val matrix = Matrix()
        gradient.setLocalMatrix(matrix)
        shader = gradient

        animator.addUpdateListener {
            // Subtracting the view's screen x turns the shared screen-wide sweep into local
            // coordinates, e.g. value 400 with offsetX 300 puts the band's left edge at local x
            // 100.
            matrix.setTranslate(
                /* dx = */ it.animatedValue as Float - offsetX,
                /* dy = */ 0f
            )
            gradient.setLocalMatrix(matrix)
        }
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.duration = DEFAULT_DURATION_MS
    }

    private fun updateAnimatorRange() {
        if (reverse) {
            animator.setFloatValues(viewWidth, -shimmerWidth)
        } else {
            animator.setFloatValues(-shimmerWidth, viewWidth + shimmerWidth)
        }
    }

    fun updateFromView(targetView: View) {
        // Root width is captured once, when it is first non-zero.
        if (viewWidth == 0f) {
            viewWidth = targetView.rootView.width.toFloat()
        }
        val c = IntArray(2)
        targetView.getLocationOnScreen(c)
        offsetX = c[0]
        updateAnimatorRange()
    }

    fun syncPlayTime() {
        // The animator is never started; its position is advanced manually from the elapsed time.
        if (animator.values != null && animator.values.isNotEmpty()) {
            // Elapsed time since construction; with INFINITE repeat and a 1500 ms duration, 2250
            // ms lands halfway through the second sweep.
            val currentTime = (AnimationUtils.currentAnimationTimeMillis() - startTime)
            animator.currentPlayTime = currentTime
        }
    }

    private companion object ShimmerPaintDefaults {
        private const val DEFAULT_DURATION_MS: Long = 1500
    }
}
