package com.lanvivan.feature.showcase.content.presentation.feature

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the linked feature sliders: a horizontal list whose layout manager the subclass gives,
 * with the helpers that find the two items around the slider's center while it scrolls.
 */
internal abstract class SliderRecyclerView(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** The listener that keeps the linked slider in step; replaced on each relink. */
    var sliderOnScrollListener: OnScrollListener? = null

    init {
        layoutManager = getLinearLayoutManager()
    }

    abstract fun getLinearLayoutManager(): LinearLayoutManager

    /**
     * The two children around the center of [recyclerView], each with the signed distance of its
     * center from the slider's center: index 0 is the start item (at or before the center), index
     * 1 the end item (after it). Null when there is no such pair.
     */
    fun findCenterItems(recyclerView: RecyclerView): List<Pair<View, Float>>? {
        val center = recyclerView.width / 2f
        var start: Pair<View, Float>? = null
        var end: Pair<View, Float>? = null
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            val distance = (child.left + child.right) / 2f - center
            if (distance <= 0f) {
                if (start == null || distance > start.second) start = child to distance
            } else {
                if (end == null || distance < end.second) end = child to distance
            }
        }
        return if (start != null && end != null) listOf(start, end) else null
    }

    /**
     * How far the scroll has gone from the start item to the end item: 0 when the start item is
     * centered, approaching 1 as the end item reaches the center.
     */
    fun calculateOffsetFraction(startDistance: Float, endDistance: Float): Float {
        val span = endDistance - startDistance
        return if (span == 0f) 0f else -startDistance / span
    }
}
