/*
 * Turns vertical drags along the left edge into a brightness value from 0 to 1. While the mode is
 * empty, handleScroll looks for a drag that starts and ends within enableOffset of the left edge
 * and covers at least enablingThresholdOffset. Such a drag switches to a custom mode anchored at
 * its start point, shows the percent overlay and notifies the listener. Later drags within
 * workingOffset map the finger's y to a value that is shown and reported. onTouchEnd hides the
 * overlay and returns to the empty mode.
 */
package com.lanvivan.reader.book.feature.brightness

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.setVisibilityAnimated
import com.lanvivan.reader.book.R
import geometry.PointUtils
import kotlin.properties.Delegates

internal class BrightnessControlView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(
    context,
    attributeSet,
) {

    interface OnBrightnessChangeListener {

        fun onCustomModeEnabled()

        fun onCustomModeDisabled() {}

        fun onBrightnessChanged(brightness: Float)
    }

    companion object {}

    /**
     * Pixel distance from the left edge within which a drag's start and end must lie to switch
     * custom mode on.
     */
    private val enableOffset = context.getDimensionPixelOffset(ReaderUiResources.dimen.brightness_custom_mode_enable_offset)

    /**
     * Pixel distance from the left edge within which drags keep changing the value once custom
     * mode is on.
     */
    private val workingOffset = context.getDimensionPixelOffset(ReaderUiResources.dimen.brightness_custom_mode_working_offset)

    /**
     * Range in pix which used to calculate brightness value
     */
    private val workingRange = context.getDimensionPixelOffset(ReaderUiResources.dimen.brightness_custom_mode_working_range)

    /**
     * Distance which the user must notch up to enable custom brightness mode
     */
    private val enablingThresholdOffset = context.getDimensionPixelOffset(ReaderUiResources.dimen.brightness_custom_mode_enabling_threshold_offset)

    /**
     * minY and maxY bound the y range used for brightness: a finger at minY gives 1 and a finger
     * at maxY gives 0.
     */
    private sealed class BrightnessMode(
        val initialPoint: Point,
        val maxY: Int,
        val minY: Int,
    ) {

        // Its bounds are placeholders, because handleMove calls calculateBrightness only with a
        // CustomMode.
        class EmptyMode : BrightnessMode(Point(0, 0), minY = Int.MIN_VALUE, maxY = Int.MIN_VALUE) {

            override fun toString() = "Empty()"
        }

        class CustomMode(
            initialPoint: Point,
            maxY: Int,
            minY: Int,
        ) : BrightnessMode(initialPoint, maxY = maxY, minY = minY) {

            override fun toString() = "Custom(initialPoint=$initialPoint)"
        }
    }

    /**
     * Logs each transition. Neither mode class overrides equals, so two separate EmptyMode
     * instances count as a change.
     */
    private var mode: BrightnessMode by Delegates.observable<BrightnessMode>(BrightnessMode.EmptyMode()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Logger.i("BrightnessControlView", "mode changed: old = $oldValue, new = $newValue")
        }
    }

    /*
     value in range from 0f to 1f
     */
    var brightnessValue: Float = Float.NEGATIVE_INFINITY
        set(value) {
            // if mode is not empty brightness is not changed from outside
            if (mode is BrightnessMode.EmptyMode) {
                field = value
            }
        }

    var onBrightnessChangeListener: OnBrightnessChangeListener? = null

    private val modeContainerView: BrightnessModeContainerView

    init {
        View.inflate(context, R.layout.brightness_controll_view, this)
        modeContainerView = findViewById<BrightnessModeContainerView>(R.id.brightness_mode_container_view)!!
        ViewUtils.hide(modeContainerView)
    }

    /**
     * should intercept all drag events on the page after which mode will react
     *
     * @param start last move point
     * @param end touch up point
     * @param velocityX fling velocity x
     * @param velocityY fling velocity y
     * @return true should intercept
     */
    fun shouldInterceptFling(start: Point, end: Point, velocityX: Float, velocityY: Float): Boolean {
        // Only the mode decides the result: once custom mode is on, every fling is claimed,
        // whatever its points or velocity.
        return mode !is BrightnessMode.EmptyMode
    }

    /**
     * @return true event should be intercepted false otherwise
     */
    fun handleScroll(start: Point?, end: Point): Boolean {
        return handleMove(mode, start, end)
    }

    fun isInEnableArea(point: Point): Boolean {
        return isInArea(point, enableOffset)
    }

    /**
     * Does nothing when the mode is already empty, so onCustomModeDisabled fires at most once per
     * activation.
     */
    fun onTouchEnd(point: Point) {
        if (mode !is BrightnessMode.EmptyMode) {
            modeContainerView.setVisibilityAnimated(false, 200L, 200L)
            mode = BrightnessMode.EmptyMode()

            onBrightnessChangeListener?.onCustomModeDisabled()
        }
    }

    /**
     * @see [handleScroll]
     */
    private fun handleMove(currentMode: BrightnessMode, start: Point?, end: Point) : Boolean {
        return when (currentMode) {
            is BrightnessMode.EmptyMode -> {
                // The drag must start inside the area, end inside it and travel far enough; a null
                // start never enables the mode.
                val shouldHandled = start != null && isInArea(start, enableOffset)
                        && isInArea(end, enableOffset)
                        && PointUtils.distance(start, end) >= enablingThresholdOffset

                if (shouldHandled) {
                    // The non-null assertion holds because shouldHandled is true only when start
                    // is non-null.
                    mode = createCustomMode(start!!)

                    modeContainerView.setVisibilityAnimated(true, 100L)

                    onBrightnessChangeListener?.onCustomModeEnabled()

                    true
                } else {
                    false
                }
            }
            is BrightnessMode.CustomMode -> {
                // A point beyond workingOffset leaves the value unchanged but still returns true,
                // so the gesture stays claimed.
                if (isInArea(end, workingOffset)) {
                    val brightness = calculateBrightness(currentMode, end)
                    brightnessValue = brightness
                    applyBrightness(brightness)
                }
                true
            }
        }
    }

    /**
     * Places the start point so that it maps back to the current value. For example, value 0.75,
     * range 400 and y 1000 give offset 100, minY 900 and maxY 1300.
     */
    private fun createCustomMode(initialPoint: Point): BrightnessMode.CustomMode {
        val offset = (1.0 - brightnessValue) * workingRange

        return BrightnessMode.CustomMode(
                initialPoint,
                maxY = (initialPoint.y + (workingRange - offset)).toInt(),
                minY = (initialPoint.y - offset).toInt(),
        )
    }

    /**
     * Clamps y into the mode's bounds and returns 1 minus the distance from minY as a share of
     * workingRange. Continuing the example, y 1100 gives 200/400 and a value of 0.5, so dragging
     * upward raises the value.
     */
    private fun calculateBrightness(mode: BrightnessMode, end: Point): Float {
        val clippedX = end.y.coerceIn(mode.minY, mode.maxY)

        val newOffset = clippedX - mode.minY

        return (1 - newOffset / workingRange.toFloat())
            .coerceIn(0f..1f)
    }

    private fun applyBrightness(value: Float) {
        // The shown percent has a floor of 1, so 0.004 appears as 1%, while the listener receives
        // the raw value.
        val percent = (value * 100).toInt().coerceAtLeast(1)

        modeContainerView.setPercent(percent)

        onBrightnessChangeListener?.onBrightnessChanged(value)
    }

    /**
     * Only the x coordinate is tested, against a distance from the left edge; y never limits the
     * area.
     */
    private fun isInArea(point: Point, area: Int): Boolean {
        return point.x <= area
    }
}
