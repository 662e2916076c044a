/*
 * Draws and drives a one-choice segmented row: each added child gets its position and a click
 * listener, the first child added is selected without a callback, and select keeps selectedIndex,
 * the children's selected flags and the drawing in step. Slider and dividers are painted before
 * super.dispatchDraw, so the segments' content lies on top of them.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanvivan.core.ui.R as UiResources

/**
 * A row of [SegmentedControlButton]s of which one is selected: a slider is drawn behind the
 * selected segment, and a divider between two segments when neither of them is selected.
 * A tap on a segment selects it and reports its index to the callback; [setSelectedIndex] selects
 * without reporting.
 */
class SegmentedControlGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sliderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sliderRect = RectF()
    /**
     * 8 dp in pixels; the divider below is 1 dp wide.
     */
    private val cornerRadius = 8f * resources.displayMetrics.density
    private val dividerWidth = resources.displayMetrics.density

    /**
     * -1 means none selected, which lasts only until the first child is added.
     */
    private var selectedIndex = -1
    private var onSelectedOptionChange: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, UiResources.styleable.SegmentedControlGroup, defStyleAttr, 0)
        dividerPaint.color = a.getColor(UiResources.styleable.SegmentedControlGroup_segmentedControlDividerColor, 0)
        sliderPaint.color = a.getColor(UiResources.styleable.SegmentedControlGroup_segmentedControlSliderColor, 0)
        a.recycle()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? SegmentedControlButton)?.setPosition(indexOfChild(child))
        // The index is looked up at click time, not captured now, and this replaces any click
        // listener the child already had.
        child.setOnClickListener { select(indexOfChild(it), notify = true) }
        if (selectedIndex < 0) select(0, notify = false)
    }

    fun setOnSelectedOptionChangeCallback(callback: ((Int) -> Unit)?) {
        onSelectedOptionChange = callback
    }

    fun setSelectedIndex(index: Int) {
        select(index, notify = false)
    }

    private fun select(index: Int, notify: Boolean) {
        // Out-of-range indices and the already selected one are ignored, so tapping the selected
        // segment again reports nothing.
        if (index !in 0 until childCount || index == selectedIndex) return
        selectedIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        invalidate()
        if (notify) onSelectedOptionChange?.invoke(index)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // getChildAt(-1) gives null, so while nothing is selected no slider is drawn.
        getChildAt(selectedIndex)?.let {
            sliderRect.set(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat())
            canvas.drawRoundRect(sliderRect, cornerRadius, cornerRadius, sliderPaint)
        }
        // A divider sits at child i's left edge, between segments i-1 and i, over the middle half
        // of the height; with 4 segments and index 1 selected, only the one at child 3 is drawn.
        for (i in 1 until childCount) {
            if (i == selectedIndex || i - 1 == selectedIndex) continue
            val x = getChildAt(i).left.toFloat()
            canvas.drawRect(x - dividerWidth / 2, height * 0.25f, x + dividerWidth / 2, height * 0.75f, dividerPaint)
        }
        super.dispatchDraw(canvas)
    }
}
