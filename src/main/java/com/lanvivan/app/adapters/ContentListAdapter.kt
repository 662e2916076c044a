package com.lanvivan.app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import model.Book
import ui.recycler.adapter.ItemsAdapter

class ContentListAdapter(
    createViewAction: ((ViewGroup) -> View),
    bindAction: ((View, Int, Int) -> Unit)
) :
    ItemsAdapter(createViewAction, bindAction) {

    /**
     * Diffs against the current items, matching books by uuid and treating content as changed
     * unless equal.
     */
    override fun submitList(list: List<Book>) {

        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun e(): Int {
                return (items as List<Book>).size
            }

            override fun d(): Int {
                return list.size
            }

            override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == list[newItemPosition]
            }

            override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return (items[oldItemPosition] as Book).uuid == list[newItemPosition].uuid
            }
        }, true).dispatchUpdatesTo(this)
        items.clear()
        items.addAll(list)
    }

}
