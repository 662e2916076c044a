/*
 * Hosts a BrightnessModeView inside a horizontal scroll view. The scroll view sizes itself to that
 * view's width, while the inner container is measured at twice that width. Its touch listener
 * consumes every event, and setPercent passes a "N%" label through to the mode view.
 */
package com.lanvivan.reader.book.feature.brightness

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.reader.book.R

class BrightnessModeContainerView(
    context: Context,
    attributeSet: AttributeSet?,
) : HorizontalScrollView(context, attributeSet) {

    private val modeView: BrightnessModeView

    private val container: LinearLayout

    init {
        View.inflate(context, R.layout.brightness_mode_container_view, this)
        modeView = findViewById<BrightnessModeView>(R.id.custom)!!
        container = findViewById<LinearLayout>(R.id.container)!!
        background = context.getDrawable(ReaderUiResources.drawable.dark_background)
        isHorizontalScrollBarEnabled = false
        // The listener returns true for every event, so touches on the overlay are swallowed and
        // never scroll it by hand.
        setOnTouchListener(::consumeTouch)
    }

    private fun consumeTouch(v: View?, event: MotionEvent?) = true

    /**
     * Runs the normal pass first so that the child sizes exist, then narrows this view to the mode
     * view's width. The container is remeasured at exactly twice that width, keeping the height it
     * was just measured with.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = modeView.measuredWidth

        setMeasuredDimension(width, measuredHeight)

        container.measure(
                MeasureSpec.makeMeasureSpec(width * 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(container.measuredHeight, MeasureSpec.EXACTLY)
        )

        // The mode view is forced to the visible width and to the height just measured.
        modeView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
        )
    }

    fun setPercent(percent: Int) {
        modeView.setText("$percent%")
    }
}
