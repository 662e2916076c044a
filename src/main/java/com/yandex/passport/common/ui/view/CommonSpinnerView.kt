/*
 * Draws a circular arc spinner. startAnimation grows the arc from nothing to three quarters of a
 * circle in one second, while the whole view turns a full circle every two seconds without end.
 * The sweep animator writes sweepAngle and invalidates, and onDraw reads that value to draw the
 * arc centered in the view. The running AnimatorSet is kept so that a new start or a detach can
 * cancel it and a reattach can resume it.
 */
package com.yandex.passport.common.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import util.noGetter

class CommonSpinnerView(context: Context) : View(context) {

  /**
   * The stroke width is subtracted again in onDraw so the round-capped stroke stays inside the
   * view bounds.
   */
  private val paint = Paint().apply {
    color = Color.WHITE
    style = Paint.Style.STROKE
    strokeWidth = 8f
    strokeCap = Paint.Cap.ROUND
  }


  private var sweepAngle: Float = 0f
  /**
   * Final sweep of the growing arc; 270 degrees leaves a quarter-circle gap.
   */
  private var targetAngle: Float = 270f

  private var currentAnimatorSet: AnimatorSet? = null

  fun setColorResource(@ColorRes resId: Int) {
    setColor(context.resources.getColor(resId))
    invalidate()
  }

  @ColorRes
  fun getColorResource(): Int {
    noGetter()
  }

  fun setColor(color: Int) {
    paint.color = color
    invalidate()
  }

  fun getColor(): Int {
    return paint.color
  }

  /**
   * Each call builds a fresh set of animators; the earlier set is stopped.
   */
  fun startAnimation() {
    // Cancelling first stops two rotation animators from driving the same rotation property at
    // once.
    currentAnimatorSet?.cancel()


    val animator = ValueAnimator.ofFloat(0f, targetAngle).apply {
      duration = 1000
      interpolator = LinearInterpolator()
      addUpdateListener { animation ->
        sweepAngle = animation.animatedValue as Float
        invalidate()
      }
    }

    val rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
      duration = 2000
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.RESTART
      interpolator = LinearInterpolator()
    }

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(animator, rotationAnimator) // Запускаем оба анимационных процесса вместе
    animatorSet.start()
    currentAnimatorSet = animatorSet



  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Resumes a set that onDetachedFromWindow cancelled; a set that is still started is left
    // alone.
    currentAnimatorSet?.let { if (!it.isStarted) it.start() }
  }

  override fun onDetachedFromWindow() {
    currentAnimatorSet?.cancel()
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: android.graphics.Canvas) {
    super.onDraw(canvas)
    val sweep = sweepAngle

    val size = minOf(width, height)
    // For example, a 100x80 view with stroke 8 gives size 80 and radius 36, so the outer stroke
    // edge reaches 40 from the center.
    val radius = (size - paint.strokeWidth) / 2
    val centerX = width / 2f
    val centerY = height / 2f

    // Draw the arc clockwise, starting from the top
    val left = centerX - radius
    val top = centerY - radius
    val right = centerX + radius
    val bottom = centerY + radius

    // -90 degrees is twelve o'clock and a positive sweep runs clockwise; useCenter false draws
    // only the outline.
    canvas.drawArc(left, top, right, bottom, -90f, sweep, false, paint)
  }


}
