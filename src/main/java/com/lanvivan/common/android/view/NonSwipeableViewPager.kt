/*
 * Stops a ViewPager from paging on swipes or key presses, so pages change through calls such as
 * setCurrentItem.
 */
package com.lanvivan.common.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that ignores swipes and key navigation.
 */
class NonSwipeableViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ViewPager(context, attributeSet) {

    /**
     * Touch events are not consumed here and are not intercepted from children.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }
}
