package com.yandex.messaging.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.yandex.messaging.R
import kotlin.math.max

/**
 * A voice message's waveform: one rounded bar a level (0..15, as NibbleExpander unpacks them), the
 * bars left of the played part in the progress colour (`wv_progress_color`), the rest in the fill
 * colour (`wv_fillcolor`). Changes made inside [batchUpdate] redraw once. Written from its callers
 * (the voice message holders and their player controls).
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barWidth = resources.displayMetrics.density * 2f
    private val minBarHeight = resources.displayMetrics.density * 2f

    private var levels: ByteArray = ByteArray(0)
    private var progress = 0f
    private var inBatch = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaveformView, defStyleAttr, 0)
        fillPaint.color = a.getColor(R.styleable.WaveformView_wv_fillcolor, Color.GRAY)
        progressPaint.color = a.getColor(R.styleable.WaveformView_wv_progress_color, Color.DKGRAY)
        a.recycle()
    }

    /** Runs [block] on this view and redraws once after it. */
    fun batchUpdate(block: WaveformView.() -> Unit) {
        inBatch = true
        try {
            block()
        } finally {
            inBatch = false
        }
        invalidate()
    }

    /** The levels to draw, one bar each. */
    fun setData(data: ByteArray) {
        levels = data
        redraw()
    }

    /** The played part, 0..1 (out-of-range and NaN values are clamped; NaN counts as 0). */
    fun setProgress(value: Float) {
        progress = if (value.isNaN()) 0f else value.coerceIn(0f, 1f)
        redraw()
    }

    fun getProgress(): Float = progress

    private fun redraw() {
        if (!inBatch) invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = levels.size
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (count == 0 || contentWidth <= 0 || contentHeight <= 0) return
        val step = contentWidth.toFloat() / count
        val centerY = paddingTop + contentHeight / 2f
        val playedX = paddingLeft + contentWidth * progress
        val radius = barWidth / 2f
        for (i in 0 until count) {
            val level = levels[i].toInt() and 0x0f
            val barHeight = max(minBarHeight, contentHeight * level / 15f)
            val left = paddingLeft + i * step + (step - barWidth) / 2f
            val paint = if (left < playedX) progressPaint else fillPaint
            canvas.drawRoundRect(left, centerY - barHeight / 2f, left + barWidth, centerY + barHeight / 2f, radius, radius, paint)
        }
    }
}
