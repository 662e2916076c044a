/*
 * Touches over links are caught here. On a finger lift over a link, the first URLSpan at the
 * touched character has its url passed to the listener, the selection is cleared and the event is
 * consumed. Any other touch goes to LinkMovementMethod's own handling.
 */
package com.yandex.passport.internal.util

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A [LinkMovementMethod] that hands the URL of a tapped link to [listener] instead of opening it.
 */
class LinkClickMovementMethod(private val listener: OnLinkClickListener) : LinkMovementMethod() {

    fun interface OnLinkClickListener {
        fun onLinkClick(url: String)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Layout coordinates are the touch point less the padding plus the scroll. For
            // example, x 50 with left padding 10 and scrollX 0 gives 40.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(offset, offset, URLSpan::class.java)
            if (links.isNotEmpty()) {
                listener.onLinkClick(links[0].url)
                Selection.removeSelection(buffer)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
