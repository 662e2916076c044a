/*
 * Shows a flat list of Series, one row each with a single view type. submitItems diffs the old
 * list against the new one by uuid, then by full equality, and dispatches the changes from
 * position 0. Each bind fills the row and installs a click listener that forwards the series, its
 * view and the row's position at click time to seriesClickListener.
 */
package com.lanvivan.app.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.series.SeriesListItemView
import app.diff.dispatchUpdatesToAdapter
import app.book.model.Series
import ui.recycler.adapter.BaseRecyclerAdapter

class SeriesAdapter : ItemListAdapter() {
    /**
     * Replaced only through submitItems, so the diff dispatch always matches this list.
     */
    private var items: List<Series> = emptyList()

    override fun getDataCount(): Int = items.count()

    override fun getDataViewType(position: Int): Int = VIEW_TYPE_ITEM

    /**
     * Returns the list currently shown, the same instance held by the adapter.
     */
    fun getItems(): List<Series> = items

    /**
     * Read only when a click happens, so it can be assigned or changed at any time.
     */
    var seriesClickListener: ((series: Series, view: SeriesListItemView, position: Int) -> Unit)? = null

    @SuppressLint("RestrictedApi")
    fun submitItems(value: List<Series>) {
        val oldValue = items
        // The diff is computed before items is swapped, and moves are not detected, so a reordered
        // series becomes a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(SeriesDiffCallback(oldValue, value), false)
        items = value
        diffResult.dispatchUpdatesToAdapter(this, 0, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        when (holder.itemViewType) {
            // The click listener is replaced on every bind, so a recycled view never keeps a
            // listener from the row it showed before. It reports the row's position at click time.
            VIEW_TYPE_ITEM -> {
                // The row is bound from the position passed to this bind, which matches items
                // even while changes are pending.
                items.getOrNull(position)?.let {
                    (holder.itemView as SeriesListItemView).bindSeries(it)
                }
                (holder.itemView as SeriesListItemView).seriesClickListener = { series ->
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onSeriesClicked(holder.itemView as SeriesListItemView, currentPosition, series)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no seriesClickListener is set.
     */
    private fun onSeriesClicked(view: SeriesListItemView, position: Int, series: Series) {
        seriesClickListener?.invoke(series, view, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = SeriesListItemView(parent.context)
                BaseRecyclerAdapter.SimpleViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
    }


    /**
     * Rows with the same uuid count as the same series, and a row is redrawn when the two Series
     * objects are not equal.
     */
    class SeriesDiffCallback(
            private val oldItems: List<Series>,
            private val newItems: List<Series>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].uuid == newItems[newItemPosition].uuid
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

}
