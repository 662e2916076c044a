/*
 * Draws a filled circle with a pie-shaped wedge on top whose angle follows an integer progress
 * from 0 to 100. Colors come from the CircleProgressBar styled attributes at construction, fall
 * back to blue and white, and can be changed later through the setters. setProgress jumps straight
 * down to lower values but animates upward through stepped integer values, redrawing on each
 * update.
 */
package com.lanvivan.app.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.lanvivan.core.ui.R as UiResources

class CircleProgressBar(
    context: Context,
    attributeSet: AttributeSet? = null,
) : View(context, attributeSet) {
  //<editor-fold desc="Properties">
  private val rect by lazy { createRect() }

  private val backgroundPaint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
  }
  private val progressPaint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
  }

  private var animator: ValueAnimator? = null

  private var progress: Int = 0

  /**
   * Built on first use from the measured size; onSizeChanged then keeps it matched to the view
   * bounds.
   */
  private fun createRect() = RectF(
      0f,
      0f,
      measuredWidth.toFloat(),
      measuredHeight.toFloat()
  )

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    rect.set(0f, 0f, w.toFloat(), h.toFloat())
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawOval(rect, backgroundPaint)
    // Starts at -90 degrees (the top) and sweeps clockwise 3.6 degrees per point, so 25 draws a
    // quarter wedge and 100 a full circle; useCenter closes the wedge at the center.
    canvas.drawArc(rect, -90f, progress * 3.6f, true, progressPaint)
  }

  fun setProgressColor(@ColorInt progressColor: Int) {
    progressPaint.color = progressColor
  }

  fun setBackgroundCircleColor(@ColorInt backgroundColor: Int) {
    backgroundPaint.color = backgroundColor
  }

  fun setProgress(newProgress: Int) {
    // Values outside 0 to 100, and the current value, are ignored.
    if (newProgress < 0 || progress == newProgress || newProgress > 100)
      return

    // Stops any running animation; progress already holds its last animated value, so the new
    // animation starts from there.
    animator?.cancel()

    // Decreases skip the animation and redraw at once.
    if (newProgress < progress) {
      progress = newProgress
      invalidate()
      return
    }

    // Step between animated values, 200 divided by the gap in integer math; because the gap is at
    // most 100, the step is at least 2. Example: 0 to 50 gives step 4 and values 0, 4, ..., 48,
    // then 50 is appended because the last stepped value misses the target; 0 to 100 gives step 2
    // and ends exactly on 100.
    val diff = ANIMATION_DURATION / (newProgress - progress)
    animator = ValueAnimator.ofInt(*(progress..newProgress).step(diff)
        .run { if (last == newProgress) toList() else this + newProgress }
        .toIntArray()
    ).apply {
      duration = ANIMATION_DURATION.toLong()
      // Each frame writes the animated value back to progress and redraws.
      addUpdateListener { valueAnimator ->
        progress = valueAnimator.animatedValue as Int
        invalidate()
      }
    }.also(ValueAnimator::start)
  }

  //</editor-fold>

  init {
    // Reads the color attributes from XML; the recycle in finally releases the typed array even if
    // reading fails.
    val styled = context.theme.obtainStyledAttributes(attributeSet,
        UiResources.styleable.CircleProgressBar,
        0,
        0
    )
    try {
      val progressColor = styled.getColor(
          UiResources.styleable.CircleProgressBar_progressColor, Color.BLUE
      )
      setProgressColor(progressColor)

      val backColor = styled.getColor(
          UiResources.styleable.CircleProgressBar_backgroundCircleColor, Color.WHITE
      )
      setBackgroundCircleColor(backColor)
    } finally {
      styled.recycle()
    }
  }

  companion object {
    private const val ANIMATION_DURATION = 200
  }
}
