/*
 * A horizontal scroll container whose width follows its inner mode view, while its inner row is
 * laid out at twice that width. A touch listener returns true for every event, so it never scrolls
 * by touch. setPercent forwards a percentage label to the mode view.
 */
package com.lanvivan.feature.reader2.feature.brightness

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.lanvivan.feature.reader2.R

class BrightnessModeContainerView(context: Context, attributeSet: AttributeSet?) :
    HorizontalScrollView(context, attributeSet) {

    private val modeView: BrightnessModeView
    private val containerView: LinearLayout

    init {
        inflate(context, R.layout.brightness_mode_container_view_reader2, this)
        modeView = findViewById<BrightnessModeView>(R.id.custom)!!
        containerView = findViewById<LinearLayout>(R.id.container)!!

        background = context.getDrawable(R.drawable.dark_background)
        isHorizontalScrollBarEnabled = false

        setOnTouchListener(::consumeTouch)
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        // Consumes every touch so the user cannot scroll the container
        return true
    }

    /**
     * super.onMeasure runs first so modeView.measuredWidth is valid; e.g. a 200px mode view yields
     * a 200px-wide container, a 400px inner row and a 200px mode view at this view's height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = modeView.measuredWidth
        setMeasuredDimension(width, measuredHeight)
        containerView.measure(
            MeasureSpec.makeMeasureSpec(width * 2, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(containerView.measuredHeight, MeasureSpec.EXACTLY)
        )
        modeView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * For example, 42 becomes the label "42%"; no range check is applied.
     */
    fun setPercent(percent: Int) {
        modeView.setText("$percent%")
    }
}
