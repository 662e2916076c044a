/*
 * Reserves space above every item except the one at adapter position zero, and draws the divider
 * drawable into that space. getItemOffsets and onDraw use the same position-zero test, so each
 * drawn strip lands in a reserved gap.
 */
package com.yandex.messaging.ui.pin

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PinDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child on every draw, so onDraw allocates no rectangle per frame.
     */
    private val mBounds = Rect()

    // Every item except the first gets a divider above it.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A child being removed reports position -1, which is not zero, so it still gets the
        // offset.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount: Int = parent.childCount
        // Skips the child at adapter position zero, matching its zero top offset.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == 0) continue
            // Decorated bounds include the top offset set in getItemOffsets. With a 2px divider
            // and a child whose top is at 100 with no margins, mBounds.top is 98 and the divider
            // covers 98 to 100.
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            divider.setBounds(
                mBounds.left,
                mBounds.top,
                mBounds.right,
                mBounds.top + divider.intrinsicHeight
            )
            divider.draw(c)
        }
    }
}
