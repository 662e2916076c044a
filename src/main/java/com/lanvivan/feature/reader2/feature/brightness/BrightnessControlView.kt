/*
 * A reader overlay that hosts the brightness mode container, hides it on creation and tracks the
 * brightness value and the current drag mode. Offsets come from dimension resources once, at
 * construction. Mode changes are logged through an observable delegate. While the mode is not
 * Empty, writes to brightnessValue are ignored. Callers register one OnBrightnessChangeListener at
 * a time, and a new one replaces the old.
 */
package com.lanvivan.feature.reader2.feature.brightness

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.R
import kotlin.properties.Delegates

class BrightnessControlView (context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    companion object {}

    /**
     * Pixel sizes are resolved once here, so later changes to those resources do not reach an
     * existing view.
     */
    private val enableOffset = context.dimenPx(R.dimen.brightness_custom_mode_enable_offset)
    private val workingOffset = context.dimenPx(R.dimen.brightness_custom_mode_working_offset)
    private val workingRange = context.dimenPx(R.dimen.brightness_custom_mode_working_range)
    private val enablingThresholdOffset = context.dimenPx(R.dimen.brightness_custom_mode_enabling_threshold_offset)

    /**
     * Empty has no equals override, so assigning a fresh Empty() instance counts as a change and
     * is logged.
     */
    private var mode: Mode by Delegates.observable<Mode>(Mode.Empty()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Logger.i("BrightnessControlView") { "mode changed: old = $oldValue, new = $newValue" }
        }
    }

    private val modeContainerView: BrightnessModeContainerView

    init {
        inflate(context, R.layout.brightness_controll_view_reader2, this)

        // The !! throws at construction if the inflated layout has no view with this id.
        modeContainerView = findViewById<BrightnessModeContainerView>(R.id.brightness_mode_container_view)!!
        modeContainerView.hide()
    }

    private var brightnessChangeListener: OnBrightnessChangeListener? = null

    var onBrightnessChangeListener: OnBrightnessChangeListener?
        get() = brightnessChangeListener
        set(value) {
            brightnessChangeListener = value
        }

    /**
     * NEGATIVE_INFINITY marks a value that was never set; a write is stored only while mode is
     * Empty, and is silently dropped in any other mode.
     */
    var brightnessValue: Float = Float.NEGATIVE_INFINITY
        set(value) {
            if (mode is Mode.Empty) {
                field = value
            }
        }

    interface OnBrightnessChangeListener {
        /** The brightness moves while the reader drags. */
        fun onChanged(control: BrightnessControlView, value: Float)

        /** The drag ended at [value]. */
        fun onCommit(control: BrightnessControlView, value: Float)
    }

    /**
     * Each mode keeps an origin point and an integer value range; Empty uses (0, 0) and
     * Int.MIN_VALUE for both bounds.
     */
    private sealed class Mode(
        private val origin: Point,
        private val minValue: Int,
        private val maxValue: Int
    ) {
        class Empty() : Mode(Point(0, 0), Int.MIN_VALUE, Int.MIN_VALUE) {
            override fun toString(): String = "Empty()"
        }
    }
}
