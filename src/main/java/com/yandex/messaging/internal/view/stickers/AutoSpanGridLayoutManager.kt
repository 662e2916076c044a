package com.yandex.messaging.internal.view.stickers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid whose span count follows the list's size: as many cells of [itemSize] pixels as fit across (at least one),
 * recomputed on each layout. Written from its caller, the sticker panel, which sizes cells by the sticker height.
 */
class AutoSpanGridLayoutManager(
    context: Context,
    private val itemSize: Int,
    orientation: Int,
    reverseLayout: Boolean,
) : GridLayoutManager(context, 1, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val space = if (orientation == VERTICAL) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
        if (itemSize > 0 && space > 0) {
            spanCount = maxOf(1, space / itemSize)
        }
        super.onLayoutChildren(recycler, state)
    }
}
