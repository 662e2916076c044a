/*
 * Shows impressions as card rows, with every data row using view type 1. Other view types fall
 * through to ItemListAdapter. Assigning the list diffs it by uuid against the previous one and
 * dispatches the updates starting at position 0. Flags and listeners are copied into each card
 * only when it is created.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.ImpressionCardView
import app.diff.dispatchUpdatesToAdapter
import app.book.model.Impression

class ImpressionAdapter : ItemListAdapter() {
    var impressions: List<Impression> = emptyList()
        set(value) {
            // The getter still returns the old list here: items match by uuid and contents by
            // equals, with move detection off.
            val diffResult =
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return impressions[oldItemPosition].uuid == value[newItemPosition].uuid
                    }

                    override fun getOldListSize(): Int {
                        return impressions.size
                    }

                    override fun getNewListSize(): Int {
                        return value.size
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return impressions[oldItemPosition] == value[newItemPosition]
                    }
                }, false)
            // The field is assigned before dispatch so that rebinds read the new list.
            field = value
            diffResult.dispatchUpdatesToAdapter(this@ImpressionAdapter, 0, null)
        }

    /**
     * Read only when a card is created, so changing it later affects only new cards.
     */
    var showBook = false
    var headerListener: CardHeaderView.CardHeaderCallbacks? = null
    var onImpressionClickListener: ((Impression) -> Unit)? = null
    var bookItemListener: BookActionListener? = null
    var footerListener: CardFooterView.CardFooterListener? = null

    override fun getDataCount(): Int {
        return impressions.size
    }

    override fun getDataViewType(position: Int): Int {
        // Every data row uses the same type, 1, which onCreateViewHolder and onBindViewHolder both
        // match on.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            1 -> {
                // The holder's adapter position indexes the list directly, matching the zero
                // offset used in dispatch. getOrNull skips the bind when that position is out of
                // range, e.g. -1.
                impressions.getOrNull(holder.adapterPosition)?.let { impression ->
                    (holder.itemView as ImpressionCardView).impression = impression
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                // The listeners and showBook are copied from the adapter now, so later
                // reassignments only reach cards created afterwards.
                return ImpressionCardView(parent.context).apply {
                    impressionHeaderListener = headerListener
                    onImpressionClickListener = this@ImpressionAdapter.onImpressionClickListener
                    bookItemListener = this@ImpressionAdapter.bookItemListener
                    impressionFooterListener = footerListener
                    showBook = this@ImpressionAdapter.showBook
                }.let { ImpressionCardView.ImpressionCardAccessibility(it) }
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object
}
