/*
 * Shows book covers through ItemsAdapter, which creates and binds each cover with the two
 * constructor lambdas. Only submitList is overridden here, so that a new list is diffed against
 * the current one and sent as fine-grained change notifications rather than a full refresh.
 */
package com.lanvivan.app.adapters

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.cover.BookCoverView
import model.Book
import ui.recycler.adapter.ItemsAdapter

class ContentListAdapter(
    createCover: (Context) -> BookCoverView,
    bindBook: (BookCoverView, Book, Int) -> Unit,
) :
    ItemsAdapter<Book, BookCoverView>(createCover, bindBook) {

    override fun submitList(list: List<Book>) {

        // Books match by uuid and are redrawn when equals differs; moves are detected. The diff
        // reads items, so items is replaced only after the diff is computed.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return list.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == list[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].uuid == list[newItemPosition].uuid
            }
        }, true).dispatchUpdatesTo(this)
        items.clear()
        items.addAll(list)
    }

}
