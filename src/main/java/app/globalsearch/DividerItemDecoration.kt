/*
 * Draws a divider along the top edge of each visible RecyclerView child whose separator tag is
 * true. The drawable comes either from a resource id or from a caller, and one Rect is reused for
 * every child's bounds on each draw pass.
 */
package app.globalsearch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R

class DividerItemDecoration : RecyclerView.ItemDecoration {

    private val divider: Drawable
    private val bounds = Rect()

    constructor(context: Context, drawableId: Int) {
        divider = context.resources.getDrawable(drawableId, context.theme)
    }

    constructor(divider: Drawable) {
        this.divider = divider
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return

        val childCount = parent.childCount
        // Starting at index 1 means the first visible child never gets a divider, even when its
        // tag is true.
        for (i in 1..<childCount) {
            val child = parent.getChildAt(i)
            lm.getTransformedBoundingBox(child, true, bounds)
            // A child with no Boolean tag is skipped, just as a false tag is.
            val hasSeparator = child.getTag(R.id.item_separator_tag) as? Boolean ?: continue
            if (hasSeparator) {
                val left = bounds.left
                val top = bounds.top
                // The divider runs across the child's transformed box, decoration insets included,
                // and extends downward from its top by the drawable's intrinsic height, so it
                // overlaps the child's top.
                divider.setBounds(left, top, bounds.right, top + divider.intrinsicHeight)
                divider.draw(canvas)
            }
        }
    }
}
