/*
 * Shows a list of strings as full-width padded text rows and reports taps by adapter position.
 * setItems replaces the whole list and redraws every row without diffing. The click callback is
 * read when a tap happens, so it can be set before or after the items.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R

/** The popular search queries under the search field, one line of text each. */
class SearchSuggestionsAdapter : ItemListAdapter() {

    private var items: List<String> = emptyList()
    private var onItemClick: ((Int) -> Unit)? = null

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        onItemClick = listener
    }

    override fun getDataCount(): Int = items.size

    /**
     * Every data row has this one type; any other view type is created by the base adapter's
     * onCreateViewHolder.
     */
    override fun getDataViewType(position: Int): Int = VIEW_TYPE_ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base adapter binds first, so rows of its own types are handled there and skipped by
        // the type check below.
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            (holder.itemView as TextView).text = items.getOrNull(position)
            // The position is read again at click time, because the bound position can be stale
            // after rows move; NO_POSITION means the holder no longer belongs to a row, and the
            // tap is ignored.
            holder.itemView.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(pos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val padding = parent.resources.getDimensionPixelSize(R.dimen.default_padding_normal)
                val view = TextView(parent.context).apply {
                    // These layout params are needed because the TextView is created without a
                    // parent; without them it would not stretch across the list.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setPadding(padding, padding, padding, padding)
                }
                object : RecyclerView.ViewHolder(view) {}
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
    }
}
