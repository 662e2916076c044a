package reader.touch

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.lanvivan.reader.book.ui.touch.TouchGestureListener

/**
 * Recognises the reader's gestures (taps, double taps, scrolls, flings, long presses) in the
 * touch events it is given and reports them to [listener].
 */
class ReaderGestureDetector(context: Context, private val listener: TouchGestureListener) {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = listener.onDown(e)

        override fun onShowPress(e: MotionEvent) = listener.onShowPress(e)

        override fun onSingleTapUp(e: MotionEvent): Boolean = listener.onSingleTapUp(e)

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = listener.onSingleTapConfirmed(e)

        override fun onDoubleTap(e: MotionEvent): Boolean = listener.onDoubleTap(e)

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            listener.onScroll(e1, e2)

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            listener.onFling(e1, e2, velocityX, velocityY)

        override fun onLongPress(e: MotionEvent) = listener.onLongPress(e)
    })

    /** Feeds one touch event to the detector; true when a gesture callback consumed it. */
    fun handleTouch(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
