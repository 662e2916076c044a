package com.yandex.messaging.views

import androidx.recyclerview.widget.RecyclerView

/**
 * A recycled view pool with no size limit: it keeps every recycled holder instead of dropping
 * the extras of one view type.
 */
class NoLimitRecycledViewPool : RecyclerView.RecycledViewPool() {

    override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
        setMaxRecycledViews(scrap.itemViewType, Int.MAX_VALUE)
        super.putRecycledView(scrap)
    }
}
