/*
 * Draws a horizontal zoom scale: a row of vertical ticks that slides under a fixed center line as
 * zoomProgress goes from 0 to 1. The Adapter supplies the tick count and the tick heights. Adapter
 * and color properties use one shared delegate, which runs an optional callback and invalidates
 * the view only when a value actually changes. onDraw paints the background, then the ticks, then
 * the indicator, so the indicator stays on top.
 */
package com.yandex.eye.camera.kit.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.yandex.eye.camera.kit.util.clamp
import com.yandex.eye.camera.kit.util.dpToPx
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CameraZoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The default adapter splits the slider into 20 intervals.
     */
    var adapter: Adapter by observeProperty<Adapter>(TickAdapter(context, ticksCount))

    var indicatorColor: Int by observeProperty(Color.YELLOW) {
        indicatorPaint.color = it
    }

    var thumbsColor: Int by observeProperty(defaultThumbsColor) {
        thumbPaint.color = it
    }

    var scaleBackgroundColor: Int by observeProperty(defaultScaleBackgroundColor)

    /**
     * These paints are built after the delegated properties and read their initial colors; later
     * changes reach them through the onChange callbacks.
     */
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = indicatorColor
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPx(2f)
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = thumbsColor
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPx(1f)
    }

    var zoomProgress: Float = 0f
        set(value) {
            // Out-of-range values are clamped, so 1.3 becomes 1 and -0.2 becomes 0.
            field = value.clamp(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(scaleBackgroundColor)

        val sliderWidth = width * SCALE_WIDTH_COEF
        // Shifts the scale so the point at zoomProgress sits under the center. For width 400,
        // sliderWidth is 300; at progress 0.5, startX is 200 - 150 = 50, so ticks span 50 to 350
        // and the middle one lands at 200.
        val startXOffset = width / 2f - sliderWidth * zoomProgress
        val tickCount = adapter.count
        val sliderStepWidth = sliderWidth / tickCount
        // The inclusive range draws count + 1 ticks, so both ends of the slider get a tick.
        for (index in 0..tickCount) {
            val x = index * sliderStepWidth + startXOffset
            drawTick(canvas, x, adapter.getTickHeight(index))
        }
        drawIndicator(canvas)
    }

    private fun drawIndicator(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        val indicatorHeight = context.dpToPx(20f)
        canvas.drawLine(
            centerX, centerY - indicatorHeight, centerX, centerY + indicatorHeight, indicatorPaint
        )
    }

    /**
     * tickSize is a half-length, because the line extends that far both above and below the
     * vertical center.
     */
    private fun drawTick(canvas: Canvas, tickPos: Float, tickSize: Float) {
        val centerY = height / 2f
        canvas.drawLine(tickPos, centerY - tickSize, tickPos, centerY + tickSize, thumbPaint)
    }

    interface Adapter {
        val count: Int
        fun getTickHeight(position: Int): Float
    }

    private class TickAdapter(private val context: Context, override val count: Int) : Adapter {
        override fun getTickHeight(position: Int): Float {
            return when {
                // End ticks are longest, then every tenth, then every fifth. With count 20,
                // positions 0 and 20 get 18dp, 10 gets 15dp, 5 and 15 get 12dp, and the rest get
                // 7dp.
                position == 0 || position == count -> context.dpToPx(18f)
                position % 10 == 0 -> context.dpToPx(15f)
                position % 5 == 0 -> context.dpToPx(12f)
                else -> context.dpToPx(7f)
            }
        }

    }

    private class ObservableZoomProperty<T>(
        initialValue: T, private val view: CameraZoomView, private val onChange: ((T) -> Unit)?
    ) : ObservableProperty<T>(initialValue) {

        /**
         * Assigning an equal value skips both the callback and the redraw.
         */
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (oldValue != newValue) {
                onChange?.invoke(newValue)
                view.invalidate()
            }
        }
    }

    private fun <T> observeProperty(
        initialValue: T, onChange: ((T) -> Unit)? = null
    ): ReadWriteProperty<Any?, T> {
        return ObservableZoomProperty(initialValue, this, onChange)
    }

    companion object {
        private const val SCALE_WIDTH_COEF = 0.75f
        private const val ticksCount = 20

        private val defaultScaleBackgroundColor = Color.argb(48, 0, 0, 0)
        private val defaultThumbsColor = Color.argb(175, 255, 255, 255)
    }
}
