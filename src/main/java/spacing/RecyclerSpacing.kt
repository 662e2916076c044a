package spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between neighbouring items, along the list's orientation (above each item
 * but the first, or before it in a horizontal list); a new call replaces the earlier spacing.
 */
fun RecyclerView.setItemSpacing(spacing: Int) {
    (0 until itemDecorationCount)
        .map { getItemDecorationAt(it) }
        .filterIsInstance<ItemSpacingDecoration>()
        .forEach { removeItemDecoration(it) }
    addItemDecoration(ItemSpacingDecoration(spacing))
}

private class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }
    }
}
