/*
 * Adapts the gesture controller to a RecyclerView by copying each incoming event and re-sending
 * copies to the list with x fixed at 0 and y taken from lastTouchY. While dragging, lastTouchY
 * only moves once the zoomed content is at its vertical edge, so the list scrolls only then.
 * Flings keep their horizontal part and pass the vertical velocity to the list.
 */
package zoom

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.b_2
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.notifyScrollIdle
import com.lanvivan.core.ui.utils.scheduleIdleTimer

internal class RecyclerGestureController(
    private val recyclerView: RecyclerView
) : GestureController(recyclerView) {

    /**
     * The y given to every forwarded event; it is reset in y and shifted during edge drags in J.
     */
    private var lastTouchY: Float = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The copy is handled with recyclerView as the view, whatever v is, and is recycled
        // afterwards.
        val newEvent = MotionEvent.obtain(event)
        val result = super.onTouch(recyclerView, newEvent)
        newEvent.recycle()
        return result
    }

    override fun y(event: MotionEvent): Boolean {
        lastTouchY = event.y
        forwardEventToRecycler(event)

        super.y(event)
        notifyScrollIdle()
        return true
    }

    override fun O(event: MotionEvent) {
        forwardEventToRecycler(event)
        scheduleIdleTimer()
        super.O(event)
    }

    override fun J(e1: MotionEvent, e2: MotionEvent, diffX: Float, diffY: Float): Boolean {
        val area = RectF()
        p().g(state, area)

        val deltaY = -diffY
        // at the vertical edge of the zoomed content the list itself is scrolled
        if (getEdgeDistance(deltaY, state, area) == 0f) {
            if (state.zoom != 0f) {
                // Scaled by zoom: a diffY of 30 at zoom 2 moves lastTouchY by -15, which the
                // forwarded e2 then reports to the list.
                lastTouchY += deltaY / state.zoom
            } else {
                Logger.e(TAG) {
                    "recyclerScrollByY(): state.zoom = 0"
                }
            }
            forwardEventToRecycler(e2)
        }
        return super.J(e1, e2, diffX, diffY)
    }

    override fun z(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // only the horizontal fling stays here, the vertical one goes to the list
        super.z(e1, e2, velocityX, 0f)
        recyclerView.post {
            // The negated vertical velocity goes to the list's s0 on a later pass of its message
            // queue.
            recyclerView.s0(0, -velocityY.toInt())
        }
        return false
    }

    private fun getEdgeDistance(diffY: Float, state: b_2, area: RectF): Float {
        val currentPosition = state.g() // current image y offset

        // distance to the top edge when moving up, to the bottom edge otherwise; never negative
        val distance = if (Math.signum(diffY) < 0) currentPosition - area.top else area.bottom - currentPosition
        // A diffY of 0 takes the bottom branch; moving up with position 50 and top 80 gives -30,
        // which is clamped to 0.
        return if (distance < 0) 0f else distance
    }

    private fun forwardEventToRecycler(event: MotionEvent) {
        val newEvent = event.copyEvent()
        newEvent.setLocation(0f, lastTouchY)
        recyclerView.onTouchEvent(newEvent)
        newEvent.recycle()
    }

    private companion object {
        private const val TAG = "RecyclerGestureController"

        /**
         * Only the first pointer's coordinates, the action and the meta state are copied, and the
         * caller recycles the copy.
         */
        private fun MotionEvent.copyEvent(): MotionEvent = MotionEvent.obtain(
            downTime, eventTime, action, x, y, metaState
        )
    }
}
