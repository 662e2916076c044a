/*
 * Draws an endless spinner of three concentric rings of arcs that all rotate from one shared
 * progress value. onSizeChanged sets the stroke to a fifteenth of the smaller side and fits each
 * ring's bounds. An animator started on attach and cancelled on detach moves progress from 0 to 1
 * every 1400 ms and redraws. onDraw turns each ring by 360 × progress × speed, so the middle ring
 * spins the other way. Colour and alpha both go to the single shared Paint.
 */
package com.yandex.passport.common.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.min
import kotlin.math.roundToInt
import util.noGetter

class FancyProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress: Float = 0f
    private var animator: Animator? = null

    /**
     * Radii are one third, two thirds and all of half the view; speed -1 reverses the middle ring.
     */
    private val circles: List<ArcSpec> = listOf(
        ArcSpec(0.33333334f, speed = 1, spec = AnimationRanges.getPointsFirst()),
        ArcSpec(0.6666667f, speed = -1, spec = AnimationRanges.getPointsSecond()),
        ArcSpec(1.0f, speed = 1, spec = AnimationRanges.getPointsThird())
    )


    private var strokeWidth: Float = 1.0f
    private val paint: Paint

    init {
        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.strokeWidth = strokeWidth;
    }

    // Write-only: reading the resource id back is not supported.
    fun getColorResource(): Int {
        noGetter()
    }

    fun setColorResource(value: Int) {
        setColor(context.resources.getColor(value))
    }

    /**@ColorInt**/
    fun getColor(): Int {
        return paint.color
    }

    /**@ColorInt**/
    fun setColor(value: Int) {
        paint.color = value
        invalidate()
    }

    /**
     * Example: width 300, fraction 1/3, stroke 20 gives left 150 × 2/3 + 20 = 120 and right 150 ×
     * 4/3 − 20 = 180; the inset keeps the centred stroke inside the ring's box.
     */
    private fun layoutCircle(circle: ArcSpec, width: Int, height: Int) {
        circle.bounds.apply {
            left = width / 2f * (1 - circle.radiusFraction) + strokeWidth
            right = width / 2f * (1 + circle.radiusFraction) - strokeWidth
            top = height / 2f * (1 - circle.radiusFraction) + strokeWidth
            bottom = height / 2f * (1 + circle.radiusFraction) - strokeWidth
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (circle in circles) {
            // Example: progress 0.25 turns the middle ring by -90 degrees and the others by 90.
            drawArcs(canvas, circle, 360 * progress * circle.speed)
        }
    }

    private fun drawArcs(canvas: Canvas, circle: ArcSpec, rotate: Float) {
        for (arc in circle.spec) {
            canvas.drawArc(
                circle.bounds,
                arc.first + rotate,
                arc.second,
                false,
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Until the first layout the stroke keeps its default of 1.
        this.strokeWidth = min(w, h) / 15f
        paint.strokeWidth = this.strokeWidth
        for (circle in circles) {
            layoutCircle(circle, w, h)
        }
    }

    private fun startAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Progress 0 and 1 both mean a whole turn, so each repeat restarts without a visible jump.
        animator.duration = 1400
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        this.animator = animator
    }

    private fun stopAnimation() {
        // Clearing the field lets a later attach start a fresh animator.
        this.animator?.cancel()
        animator = null
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // Example: alpha 0.5 gives 127.5, which rounds to a paint alpha of 128.
        paint.alpha = (alpha * 255).roundToInt()
    }

}
