package app.touch2

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * A [LinkMovementMethod] that consumes an `ACTION_UP` released outside the horizontal bounds of the
 * touched line, so tapping the empty space beside a short line doesn't trigger a link on it.
 */
class LinkTapMovement : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Touch coordinates are view-relative while the layout is in content coordinates, so
            // the scroll offset must be added before hit-testing.
            val x = event.x + widget.scrollX
            val y = event.y.toInt() + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val left = layout.getLineLeft(line)
            val right = layout.getLineRight(line)
            // Returning true consumes the release so no link on this line fires; taps inside the
            // line fall through to normal link handling.
            if (!(x in left..right)) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

}
