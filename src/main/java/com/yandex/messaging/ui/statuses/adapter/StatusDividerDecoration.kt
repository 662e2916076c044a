/*
 * Adds spacing between status rows and draws a divider under each row that the adapter tagged with
 * status_chooser_divider_tag. The divider uses the drawable's intrinsic height, with equal padding
 * above and below it.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import density.DensityUtils

class StatusDividerDecoration(
    private val divider: Drawable,
) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()
    private val spacing = DensityUtils.getDpToPx(1)
    private val padding = DensityUtils.getDpToPx(3)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)

        // Tagged items reserve room below them for the divider
        if (view.getTag(R.id.status_chooser_divider_tag) != null) {
            // This assigns rather than adds, and the spacing is added on top. For example, a
            // divider of height h gives a bottom offset of h plus 6 dp padding plus 1 dp spacing.
            outRect.bottom = divider.intrinsicHeight + padding * 2
        }
        // The first row gets no top spacing, so the list starts flush.
        if (pos > 0) {
            outRect.top += spacing
        }
        outRect.bottom += spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (child.getTag(R.id.status_chooser_divider_tag) != null) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The divider spans from its height plus padding above the decorated bottom down
                // to padding above it. This places it inside the space reserved in getItemOffsets.
                val bottom = bounds.bottom - padding - divider.intrinsicHeight
                val top = bounds.bottom - padding
                divider.setBounds(bounds.left, bottom, bounds.right, top)
                divider.draw(c)
            }
        }
    }
}
