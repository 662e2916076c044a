/*
 * Lists notifications in a recycler with a single view type. submitList diffs the new list against
 * a snapshot of the old one and swaps items in before dispatching the changes, so binds triggered
 * by the dispatch read the new list. The click listener is handed to each view as it is created.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.diff.dispatchUpdatesToAdapter
import com.lanvivan.app.views.NotificationView
import app.book.model.Notification2

class NotificationListAdapter : ItemListAdapter() {

    private var items: List<Notification2> = listOf()

    /**
     * Passed to views only in onCreateViewHolder, so it has to be set before the first views are
     * made.
     */
    private var clickListener: NotificationView.NotificationClickListener? = null

    override fun getDataCount(): Int = items.size

    override fun getDataViewType(dataPosition: Int): Int {
        return VIEW_TYPE_NOTIFICATION
    }

    fun setClickListener(clickListener: NotificationView.NotificationClickListener?) {
        this.clickListener = clickListener
    }

    fun submitList(value: List<Notification2>) {
        // Snapshot taken before items is replaced, so the callback compares the old list against
        // the new one.
        val oldList = items
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = value.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == value[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is createdAt, so two notifications with equal timestamps count as the
                // same item; equals decides whether it is redrawn, and move detection is off.
                return oldList[oldItemPosition].createdAt == value[newItemPosition].createdAt
            }
        }, false)
        // Assigned before dispatch so that rebinds caused by the dispatch see the new data.
        items = value
        result.dispatchUpdatesToAdapter(this, 0, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            // getOrNull skips binding when the position is past the end of items.
            VIEW_TYPE_NOTIFICATION -> items.getOrNull(position)?.let {
                (holder.itemView as NotificationView).bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NOTIFICATION -> {
                NotificationView(parent.context).apply {
                    setClickListener(this@NotificationListAdapter.clickListener)
                }.let {
                    NotificationView.NotificationViewHolder(it)
                }
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        private const val VIEW_TYPE_NOTIFICATION = 1
    }
}
