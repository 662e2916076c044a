/*
 * Gives each item full spacing left and right and half above and below, so two stacked items are
 * one spacing apart.
 */
package chatinfo

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) {
        outRect.set(
            spacing,
            spacing / 2,
            spacing,
            spacing / 2
        )
    }
}
