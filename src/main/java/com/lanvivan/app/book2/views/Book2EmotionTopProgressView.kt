/*
 * Draws a thin horizontal bar split into coloured segments, one per emotion. Each segment's width
 * is proportional to that emotion's counter, and the whole bar is clipped to a rounded rectangle.
 * setEmotions turns the counters into weights and colours. onSizeChanged rebuilds the clip path
 * for the current size, and onDraw then paints the segments left to right by shifting the canvas.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.dp
import app.book.model.EmotionRating

class Book2EmotionTopProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object;

    data class EmotionRect(
        @ColorInt val color: Int,
        val weight: Float
    )

    /**
     * Gap left between adjacent segments, in pixels.
     */
    private val segmentSpacing = 2.dp.toFloat()

    private val defaultHeightPx = 8.dp

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var cornerRadius = 0.dp.toFloat()

    private var rects: List<EmotionRect> = ArrayList()

    private var bounds = RectF()

    private val clipPath = Path()

    init {
        setUpAttributes(attrs)
    }

    private fun setUpAttributes(attrs: AttributeSet?) {
        // The corner radius is read once, during construction, and stays 0 when the attribute is
        // not set.
        context.obtainStyledAttributes(attrs, R.styleable.Book2EmotionTopProgressView, 0, 0).apply {
            cornerRadius = getDimensionPixelSize(
                R.styleable.Book2EmotionTopProgressView_cornerRadius,
                0.dp
            ).toFloat()
            recycle()
        }
    }

    /**
     * @param emotions: the view divides its width among the emotions according to their counters
     * and draws one rect per emotion in its background color
     */
    fun setEmotions(emotions: List<EmotionRating>) {
        // Each weight is counter divided by this total. For example, counters 3 and 1 give a sum
        // of 4 and weights 0.75 and 0.25.
        val sum = emotions.sumBy { it.counter }.toFloat()
        rects = emotions.map {
            EmotionRect(
                color = Color.parseColor(it.emotion.backgroundColor),
                weight = it.counter / sum
            )
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The save count lets the finally block undo both the clip and every translate, even if
        // drawing throws.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        try {
            rects.forEachIndexed { index, colorWithWeight ->
                paint.color = colorWithWeight.color

                // Each segment after the first starts segmentSpacing to the right of the shifted
                // origin, so the gap comes out of that segment's own width. At width 200 with
                // weights 0.75 and 0.25, the first segment covers 0 to 150. The second then covers
                // 152 to 200 in view coordinates.
                val left = if (index == 0) 0f else segmentSpacing
                val right = colorWithWeight.weight * measuredWidth
                canvas.drawRect(left, 0f, right, measuredHeight.toFloat(), paint)
                canvas.translate(right, 0f)
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Width always takes the spec size. Height uses the 8dp default for UNSPECIFIED and
        // AT_MOST, and keeps the given size only for EXACTLY.
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST -> {
                heightSize = defaultHeightPx
            }
            MeasureSpec.EXACTLY -> {
                // nothing to do
            }
            else -> heightSize = 0
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip path follows the view's size, so it must be rebuilt here before onDraw uses it.
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
