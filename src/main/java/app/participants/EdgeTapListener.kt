/*
 * Turns single taps in a RecyclerView into a callback, but only inside an area set by a rectangle
 * and only after setEnabled(true). Touches outside it pass through untouched. Inside it, a
 * GestureDetector with long press off decides whether a tap happened.
 */
package app.participants

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class EdgeTapListener(
    context: Context,
    private val bounds: Rect,
    private val onClick: () -> Unit
) : GestureDetector.SimpleOnGestureListener(), RecyclerView.OnItemTouchListener {

    private val detector = GestureDetector(context, this).apply {
        setIsLongpressEnabled(false)
    }

    private var enabled = false

    /**
     * y must lie strictly between top and bottom, and x must exceed half the rectangle's width.
     * For example, width 400 requires x above 200.
     */
    private fun isEdgeTouch(event: MotionEvent): Boolean =
        !bounds.isEmpty &&
            enabled &&
            event.y < bounds.bottom &&
            event.y > bounds.top &&
            event.x > bounds.width() / 2

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = if (!isEdgeTouch(e))
        false
    else
        detector.onTouchEvent(e)

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!isEdgeTouch(e)) {
            return
        }
        detector.onTouchEvent(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onClick.invoke()
        return true
    }

    /**
     * Returning false leaves the down event to the RecyclerView. Interception can then happen on
     * the up event, where onSingleTapUp returns true.
     */
    override fun onDown(e: MotionEvent) = false

}
