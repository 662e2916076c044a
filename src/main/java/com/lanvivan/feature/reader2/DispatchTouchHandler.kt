/*
 * Forwards a MotionEvent to the rendering view's dispatchTouchEvent and returns whether the view
 * handled it.
 */
package com.lanvivan.feature.reader2

import android.view.MotionEvent
import com.lanvivan.feature.reader2.feature.rendering.view.RenderingView

internal class DispatchTouchHandler(private val view: RenderingView) : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean = view.dispatchTouchEvent(event)
}
