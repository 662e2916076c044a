/*
 * Wraps a RecyclerView as its first child and watches the touches passing through to tell its
 * parent whether it may intercept the gesture. Vertical drags are kept from the parent while the
 * list can still scroll toward its top; clearly horizontal drags are released to the parent.
 */
package com.yandex.plus.home.feature.webviews.internal.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class NestedRecyclerHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        // Only observes the event; the decision to intercept is left to the FrameLayout default.
        return super.onInterceptTouchEvent(e)
    }

    private fun handleTouchEvent(e: MotionEvent) {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                parent.requestDisallowInterceptTouchEvent(canChildScrollUp())
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - lastX)
                val dy = abs(e.y - lastY)
                // The drag counts as horizontal only if dx beats dy and passes the slop; for
                // example, dx 20 and dy 5 with a slop of 16 releases the parent.
                if (dx > dy && dx > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(canChildScrollUp())
                }
            }
        }
    }

    private fun canChildScrollUp(): Boolean {
        // -1 checks for scrolling toward the top; with no RecyclerView child the result is false,
        // so the parent may intercept.
        return getChild()?.canScrollVertically(-1) ?: false
    }

    private fun getChild(): RecyclerView? {
        if (childCount > 0) {
            val child = getChildAt(0)
            if (child is RecyclerView) {
                return child
            }
        }
        return null
    }
}
