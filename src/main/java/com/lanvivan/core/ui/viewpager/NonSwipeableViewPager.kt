package com.lanvivan.core.ui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that doesn't respond to scrolling gestures.
 */
open class NonSwipeableViewPager(
    context: Context, attributes: AttributeSet? = null
) : ViewPager(context, attributes) {

    /**
     * Returning false from both touch methods leaves paging only to setCurrentItem calls.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    override fun onTouchEvent(ev: MotionEvent?) = false

    companion object {
        /** Offscreen page limit that keeps every page of a five-page pager alive. */
        const val PAGE_LIMIT = 4
    }
}
