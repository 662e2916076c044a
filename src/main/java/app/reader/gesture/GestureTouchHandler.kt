/*
 * Feeds each touch event to a GestureDetector driven by ReaderGestureListener, then adds the
 * listener's own move and up handling. An event counts as handled if the detector, the move/up
 * step or an ongoing scroll claims it.
 */
package app.reader.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Dispatches touch events to the GestureDetector and the reader gesture listener.
 */
class GestureTouchHandler(
    context: Context,
    private val listener: ReaderGestureListener
) {
    private val gestureDetector = GestureDetector(context, listener)

    init {
        // Detaches the listener from double-tap callbacks, so taps are reported through the
        // single-tap path only.
        gestureDetector.setOnDoubleTapListener(null)
    }

    fun onTouch(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        // Read after the detector has run, so it reflects any onScroll this event just triggered,
        // and before ACTION_UP resets the flag, so the lifting event of a scroll still reports
        // true.
        val isScrolling = listener.isScrolling()
        val consumed = when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                listener.isGestureConsumed(event)
            }
            MotionEvent.ACTION_UP -> {
                // Always returns false, so on ACTION_UP the result depends only on the detector
                // and the scroll flag.
                listener.resetGestureState()
            }
            else -> false
        }
        return handled || consumed || isScrolling
    }
}
