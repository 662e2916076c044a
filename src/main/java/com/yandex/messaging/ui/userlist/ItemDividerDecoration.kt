/*
 * Draws a horizontal divider along the top edge of each attached child of a RecyclerView, under
 * the items, skipping early children and tagged ones. The drawable is passed in directly or loaded
 * from a resource with the context theme.
 */
package com.yandex.messaging.ui.userlist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import kotlin.math.roundToInt

class ItemDividerDecoration(
    private val divider: Drawable,
    private val startIndex: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child, so drawing allocates no Rect per frame.
     */
    private val bounds = Rect()

    constructor(context: Context, @DrawableRes getDrawable: Int, startIndex: Int) : this(
        context.resources.getDrawable(getDrawable, context.theme), startIndex
    )

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        // startIndex counts attached child views, not adapter positions; at or beyond childCount
        // nothing is drawn.
        for (i in startIndex until parent.childCount) {
            val child = parent.getChildAt(i)
            // Only a tag equal to Boolean true skips a child; a missing tag still gets a divider.
            if (child.getTag(R.id.chat_list_skip_decoration) == true) {
                continue
            }
            // Passing true includes decoration insets, so the divider sits at the top of the
            // decorated box.
            layoutManager.getTransformedBoundingBox(child, true, bounds)
            val top = bounds.top
            divider.setBounds(bounds.left, top, bounds.right, top + divider.intrinsicHeight)
            // The divider follows the child's fade: child alpha 0.5 gives 127.
            divider.alpha = (child.alpha * 255).toInt()
            divider.draw(c)
        }
    }
}
