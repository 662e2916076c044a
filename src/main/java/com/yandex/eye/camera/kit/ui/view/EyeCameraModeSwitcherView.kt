/*
 * A TabLayout for camera modes that cannot over-scroll or fling. It pads its tab strip so the
 * first and last tabs can reach the horizontal center. Hiding the switcher also makes it intercept
 * touches so the tabs stop receiving them, and showing it restores normal dispatch. onMeasure runs
 * the measure pass twice: once to get sizes, then again so the new padding counts.
 */
package com.yandex.eye.camera.kit.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout

class EyeCameraModeSwitcherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private var interceptTouches = false

    fun hideSwitcher() {
        interceptTouches = true
        visibility = View.GONE
    }

    fun showSwitcher() {
        interceptTouches = false
        visibility = View.VISIBLE
    }

    /**
     * While true, touch events are taken by this view and never reach the tab views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?)= interceptTouches

    /**
     * Returning false here, together with the empty fling, cancels over-scroll and fling motion.
     */
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ) = false

    override fun fling(velocityX: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Child 0 is TabLayout's inner strip that holds the tab views.
        val tabView = getChildAt(0) as ViewGroup
        val tabWidthFirst = getTabAt(0)?.view?.width ?: 0
        val tabViewLast = getTabAt(tabCount - 1)?.view?.width ?: 0
        // Each side gets half the measured width minus half the end tab's width. For width 1000
        // and a 200-wide first tab, the start padding is 400. Tab widths come from the last layout
        // pass and are 0 before any layout.
        ViewCompat.setPaddingRelative(
            tabView,
            (measuredWidth / 2) - (tabWidthFirst / 2),
            0,
            (measuredWidth / 2) - (tabViewLast / 2),
            0
        )
        // Re-measures so the padding just applied is included.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
