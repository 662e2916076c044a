/*
 * Backs a RecyclerView list of bookshelves on top of ItemListAdapter. submitItems diffs the old
 * and new lists by uuid and sends the changes to the adapter. onCreateViewHolder builds a
 * BookshelfListItem for view type 1, and onBindViewHolder fills that row with its bookshelf and a
 * callback built from the adapter's shared FollowableItemActions.
 */
package com.lanvivan.app.bookshelf.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.adapters.ItemListAdapter
import com.lanvivan.app.views.BookshelfListItem
import com.lanvivan.app.views.FollowableItemActions
import com.lanvivan.core.model.Bookshelf
import app.diff.dispatchUpdatesToAdapter

class BookshelfListAdapter : ItemListAdapter() {

    /**
     * The list is replaced only through submitItems, so the count the adapter reports matches the
     * updates it has dispatched.
     */
    var items: List<Bookshelf> = listOf()
        private set
    /**
     * Changing it through setListener does not rebind rows already on screen. Those rows keep the
     * callback built at their last bind.
     */
    internal var listener: FollowableItemActions? = null

    override fun getDataCount(): Int = items.size

    // Every data row is a bookshelf row
    override fun getDataViewType(position: Int): Int = 1

    fun submitItems(value: List<Bookshelf>) {
        // The diff runs against the current list before it is replaced, with move detection off. A
        // reordered bookshelf therefore shows up as a remove plus an insert, not a move.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, value), false)
        // items must hold the new list before dispatch, because binds triggered by the dispatched
        // notifications read items.
        this.items = value
        diffResult.dispatchUpdatesToAdapter(this, 0, null)
    }

    fun setListener(listener: FollowableItemActions?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        when (holder.itemViewType) {
            1 -> {
                // Reads by adapterPosition and skips binding when that index is out of range, for
                // example -1 once the holder has lost its position.
                val item = this.items.getOrNull(holder.adapterPosition) ?: return
                (holder.itemView as BookshelfListItem).apply {
                    setPreviewItem(item)

                    // Rebuilt on every bind, so a recycled view never keeps the callback of the
                    // row it showed before. It is null when the adapter has no listener.
                    listener = this@BookshelfListAdapter.listener?.toFollowableItemListener(this, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = BookshelfListItem(parent.context)
                BookshelfListItem.ViewHost(view)
            }
            else -> {
                // Any other view type is handled by ItemListAdapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    companion object

    /**
     * Callback for DiffUtil
     */
    class DiffCallback(
        private val oldItems: List<Bookshelf>,
        private val newItems: List<Bookshelf>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size
        /**
         * A bookshelf with the same uuid but unequal content, such as a renamed one, counts as a
         * change, so its row is rebound in place.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        /**
         * Identity is the uuid alone, so entries are matched across the two lists even when their
         * other fields differ.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].uuid == newItems[newItemPosition].uuid
        }
    }
}
