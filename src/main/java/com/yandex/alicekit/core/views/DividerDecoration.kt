/*
 * getItemOffsets reserves a gap below each row, and onDraw paints the drawable into that gap. Both
 * skip rows by the same test: no drawable, no adapter position, or the last position. Because of
 * this, the reserved space and the drawn dividers match row for row.
 */
package com.yandex.alicekit.core.views

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider under every row of a vertical list but the last, drawn with the given drawable at its intrinsic
 * height (written from its callers: app.mediabrowser.MediaBrowserBrick).
 */
class DividerDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get a gap one intrinsic height tall and position 4 gets
        // none. A view that has no adapter position, such as one being removed, gets no gap
        // either.
        if (divider != null && position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            // The divider spans the list's width inside its left and right padding and is one
            // intrinsic height tall.
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
