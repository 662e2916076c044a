package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.intDpToPx
import com.yandex.messaging.R
import theme.ThemeColors

/**
 * The separator under a thread's header message (the parent message shown on top of its replies):
 * a divider line in a band of its own height. It remembers the child index at which it last found
 * the header row, or -1 once that index holds another row.
 */
class ActivityTimelineHost(activity: Activity) {

    private val separatorHeight = intDpToPx(16)
    private val lineHeight = intDpToPx(1).coerceAtLeast(1)
    private val paint = Paint().apply {
        color = ThemeColors.resolveColor(activity, R.attr.messagingCommonDividerColor)
    }
    private val baseAlpha = paint.alpha
    private var separatorPosition = -1

    /** True when [view]'s row is the thread's header message; its child index is then remembered. */
    fun isSeparatorItem(view: View, parent: RecyclerView): Boolean {
        val index = parent.indexOfChild(view)
        val holder = parent.getChildViewHolder(view) as? ThreadHeaderRow
        val isHeader = holder?.isThreadHeader() == true
        if (isHeader) {
            separatorPosition = index
        } else if (index == separatorPosition) {
            separatorPosition = -1
        }
        return isHeader
    }

    fun getSeparatorHeight(parent: RecyclerView): Int = separatorHeight

    /** Draws the line across the list's width, centred in the band that starts at the canvas origin. */
    fun draw(canvas: Canvas, parent: RecyclerView) {
        val top = (separatorHeight - lineHeight) / 2f
        canvas.drawRect(0f, top, parent.width.toFloat(), top + lineHeight, paint)
    }

    fun getSeparatorPosition(): Int = separatorPosition

    /** [alpha] 0..255 scales the divider colour's own alpha. */
    fun setAlpha(alpha: Int) {
        paint.alpha = baseAlpha * alpha.coerceIn(0, 255) / 255
    }
}

/** A timeline row that can be a thread's header message (the message rows are). */
interface ThreadHeaderRow {
    fun isThreadHeader(): Boolean
}
