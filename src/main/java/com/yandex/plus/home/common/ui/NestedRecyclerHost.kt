package com.yandex.plus.home.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Wraps a RecyclerView as its first child and decides, per touch event, whether the parent may
 * intercept the gesture.
 */
class NestedRecyclerHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var downX = 0f
    private var downY = 0f
    /**
     * Horizontal movement must exceed this before a swipe counts as horizontal; smaller moves stay
     * vertical.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Manages requesting parent to intercept touch in various cases.
     * Conditions: if child RecyclerView can scroll up, the parent should never intercept,
     * but if it cant, we should dispatch touches to parent
     */
    private fun updateParentIntercept(e: MotionEvent) {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // While the list can still scroll up, the parent is blocked from taking the
                // gesture from its very first event.
                parent.requestDisallowInterceptTouchEvent(canChildScrollUp())
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                // Both distances are measured from the down point, so a mostly sideways drag past
                // the slop always goes to the parent.
                if (dx > dy && dx > touchSlop) {
                    // Horizontal swipe, pass to parent
                    parent?.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Vertical swipe, allow if child can scroll up
                    parent?.requestDisallowInterceptTouchEvent(canChildScrollUp())
                }
            }
        }
    }

    private fun canChildScrollUp(): Boolean {
        // With no RecyclerView child this is false, so the parent is never blocked.
        return getChild()?.canScrollVertically(-1) ?: false
    }

    private fun getChild(): RecyclerView? {
        return if (childCount > 0) {
            getChildAt(0) as? RecyclerView
        } else null
    }

    /**
     * Only observes the event; interception itself is left to FrameLayout's default.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }
}
