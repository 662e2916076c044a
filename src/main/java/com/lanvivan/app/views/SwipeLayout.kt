package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import java.util.EnumMap

/**
 * A frame whose surface view (its last child) drags sideways to reveal the view laid under it at
 * that edge. A view becomes the one under the surface at an edge through addDrag; the surface
 * opens by that view's width, to the right for the left edge and to the left for the right edge.
 * A released drag settles open past half the way (or on a fling that way) and closed otherwise.
 * Listeners hear each move of the surface, and onOpen/onClose when it comes to rest open or closed
 * after a move.
 */
public class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    public enum class DragEdge { Left, Right }

    public interface SwipeListener {
        fun onOpen(layout: SwipeLayout)
        fun onClose(layout: SwipeLayout)
        fun onUpdate(layout: SwipeLayout, offset: Int, offsetY: Int)
    }

    /** When false, the surface can't be dragged by touch (open and close still move it). */
    var isSwipeEnabled: Boolean = true

    private var leftSwipeEnabled = true
    private var rightSwipeEnabled = true
    private val dragViews = EnumMap<DragEdge, View>(DragEdge::class.java)
    private val swipeListeners = ArrayList<SwipeListener>()

    // The surface's horizontal distance from its rest place: positive when opened at the left edge.
    private var surfaceOffset = 0
    // Set by a move, cleared when the surface comes to rest and open/close has been reported.
    private var moved = false
    // False while an open or close called without notify moves the surface.
    private var notifyListeners = true

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, DragCallback())

    private val settleRunnable = object : Runnable {
        override fun run() {
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(this@SwipeLayout, this)
            }
        }
    }

    private val surfaceView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    fun setLeftSwipeEnabled(enabled: Boolean) {
        leftSwipeEnabled = enabled
    }

    fun setRightSwipeEnabled(enabled: Boolean) {
        rightSwipeEnabled = enabled
    }

    /** Makes child the view under the surface at edge; the surface opens by its width. */
    fun addDrag(edge: DragEdge, child: View) {
        dragViews[edge] = child
        requestLayout()
    }

    fun addSwipeListener(listener: SwipeListener) {
        swipeListeners.add(listener)
    }

    /** Opens the surface at edge, sliding it when smooth; notify says whether listeners hear it. */
    fun open(smooth: Boolean, notify: Boolean, edge: DragEdge) {
        val distance = dragDistance(edge)
        moveSurface(if (edge == DragEdge.Left) distance else -distance, smooth, notify)
    }

    /** Closes the surface, sliding it when smooth; notify says whether listeners hear it. */
    fun close(smooth: Boolean, notify: Boolean) {
        moveSurface(0, smooth, notify)
    }

    private fun dragDistance(edge: DragEdge): Int = dragViews[edge]?.measuredWidth ?: 0

    private fun swipeAllowed(edge: DragEdge): Boolean =
        dragViews[edge] != null && if (edge == DragEdge.Left) leftSwipeEnabled else rightSwipeEnabled

    private fun moveSurface(targetOffset: Int, smooth: Boolean, notify: Boolean) {
        val surface = surfaceView ?: return
        if (!smooth) {
            dragHelper.abort()
        }
        notifyListeners = notify
        val targetLeft = surface.left - surfaceOffset + targetOffset
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, targetLeft, surface.top)) {
                ViewCompat.postOnAnimation(this, settleRunnable)
            } else {
                onSurfaceAtRest()
            }
        } else {
            val dx = targetOffset - surfaceOffset
            if (dx != 0) {
                surface.offsetLeftAndRight(dx)
                onSurfaceMoved(dx)
            }
            onSurfaceAtRest()
        }
    }

    private fun onSurfaceMoved(dx: Int) {
        surfaceOffset += dx
        moved = true
        if (notifyListeners) {
            swipeListeners.toList().forEach { it.onUpdate(this, surfaceOffset, 0) }
        }
    }

    private fun onSurfaceAtRest() {
        if (moved && notifyListeners) {
            val opened = surfaceOffset != 0 &&
                (surfaceOffset == dragDistance(DragEdge.Left) || surfaceOffset == -dragDistance(DragEdge.Right))
            if (surfaceOffset == 0) {
                swipeListeners.toList().forEach { it.onClose(this) }
            } else if (opened) {
                swipeListeners.toList().forEach { it.onOpen(this) }
            }
        }
        moved = false
        notifyListeners = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The view under the right edge lies against the right side; the surface keeps its offset.
        dragViews[DragEdge.Right]?.let { view ->
            if (view !== surfaceView) {
                val viewLeft = width - paddingRight - view.measuredWidth
                view.offsetLeftAndRight(viewLeft - view.left)
            }
        }
        surfaceView?.offsetLeftAndRight(surfaceOffset)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSwipeEnabled) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(settleRunnable)
        super.onDetachedFromWindow()
    }

    private inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            isSwipeEnabled && child === surfaceView &&
                (swipeAllowed(DragEdge.Left) || swipeAllowed(DragEdge.Right))

        override fun getViewHorizontalDragRange(child: View): Int =
            dragDistance(DragEdge.Left) + dragDistance(DragEdge.Right)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val restLeft = child.left - surfaceOffset
            val max = if (swipeAllowed(DragEdge.Left)) dragDistance(DragEdge.Left) else 0
            val min = if (swipeAllowed(DragEdge.Right)) -dragDistance(DragEdge.Right) else 0
            return restLeft + (left - restLeft).coerceIn(min, max)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            notifyListeners = true
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (dx != 0) {
                onSurfaceMoved(dx)
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val restLeft = releasedChild.left - surfaceOffset
            val fling = dragHelper.minVelocity
            val leftDistance = dragDistance(DragEdge.Left)
            val rightDistance = dragDistance(DragEdge.Right)
            val target = when {
                surfaceOffset > 0 && (xvel > fling || (xvel >= -fling && surfaceOffset > leftDistance / 2)) -> leftDistance
                surfaceOffset < 0 && (xvel < -fling || (xvel <= fling && -surfaceOffset > rightDistance / 2)) -> -rightDistance
                else -> 0
            }
            if (dragHelper.settleCapturedViewAt(restLeft + target, releasedChild.top)) {
                ViewCompat.postOnAnimation(this@SwipeLayout, settleRunnable)
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE) {
                onSurfaceAtRest()
            }
        }
    }
}
