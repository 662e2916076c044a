package com.lanvivan.reader.comics.ui.touch

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.lanvivan.reader.comics.feature.navigation.NavigationManager

/**
 * Lies over the comic's pages and takes every touch: a single tap goes to [navigationManager]
 * (turn the page or show and hide the reader's UI), and each touch is also handed to
 * [onTouchEventAction] for the pages below (scrolling, zooming).
 */
class TouchInterceptorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    internal var navigationManager: NavigationManager? = null

    var onTouchEventAction: ((MotionEvent) -> Boolean)? = null

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            performClick()
            val manager = navigationManager ?: return false
            manager.onTap(Point(e.x.toInt(), e.y.toInt())).subscribe()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        tapDetector.onTouchEvent(event)
        onTouchEventAction?.invoke(event)
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
