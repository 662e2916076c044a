package com.yandex.messaging.extension.view

import android.text.StaticLayout
import android.widget.TextView

/**
 * Where a badge after a text (a message's time and status) can go: after the text's last line or
 * below it. The text is laid out with the view's paint at the view's inner width (the screen's
 * width while the view is not measured yet). Written from its callers (the link previews).
 */
object ViewBadgeExtensions {

    /** True when the text's last line leaves some of the width free. */
    @JvmStatic
    fun hasSpaceOnLastLine(view: TextView, text: CharSequence): Boolean {
        val width = innerWidth(view)
        val layout = layout(view, text, width)
        return layout.getLineWidth(layout.lineCount - 1) < width
    }

    /** True when the whole text fits on one line. */
    @JvmStatic
    fun fitsOnSingleLine(view: TextView, text: CharSequence): Boolean =
        layout(view, text, innerWidth(view)).lineCount <= 1

    private fun innerWidth(view: TextView): Int {
        val measured = view.width - view.compoundPaddingLeft - view.compoundPaddingRight
        return if (measured > 0) measured else view.resources.displayMetrics.widthPixels
    }

    private fun layout(view: TextView, text: CharSequence, width: Int): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, view.paint, width).build()
}
