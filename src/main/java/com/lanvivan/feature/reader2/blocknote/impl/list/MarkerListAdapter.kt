/*
 * Shows a book's markers as rows of BlocknoteItemView, each bound to its item and the current
 * search query. The hosting screen registers four click callbacks that every row forwards to. It
 * then pushes new data through updateItems, which diffs old and new (item, query) pairs, swaps the
 * stored list and query, and dispatches the changes.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.view.BaseViewHolder
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteViewModel.MarkerItem
import diffutils.DiffDispatcher

class MarkerListAdapter(
    private val bookId: Long,
) : RecyclerView.Adapter<MarkerListAdapter.ItemViewHolder>() {
    /**
     * Replaced together with query only in updateItems, so onBindViewHolder always reads a
     * matching list and query.
     */
    private var items: List<MarkerItem> = emptyList()
    private var query: String? = null

    /**
     * A null callback makes the matching click do nothing; these may be set or cleared after rows
     * already exist.
     */
    private var onShareClick: ((MarkerItem) -> Unit)? = null
    private var onOpenInReaderClick: ((MarkerItem) -> Unit)? = null
    private var onMoreMenuClick: ((MarkerItem) -> Unit)? = null
    private var onChangeCommentClick: ((MarkerItem) -> Unit)? = null

    fun setShareClickListener(listener: ((MarkerItem) -> Unit)?) {
        onShareClick = listener
    }

    fun setOpenInReaderClickListener(listener: ((MarkerItem) -> Unit)?) {
        onOpenInReaderClick = listener
    }

    fun setMoreMenuClickListener(listener: ((MarkerItem) -> Unit)?) {
        onMoreMenuClick = listener
    }

    fun setChangeCommentClickListener(listener: ((MarkerItem) -> Unit)?) {
        onChangeCommentClick = listener
    }

    fun updateItems(newItems: List<MarkerItem>, newQuery: String?) {
        // Each item is paired with the query it was highlighted with, so a query change re-binds rows
        val oldPairs = items.map { it to query }
        val newPairs = newItems.map { it to newQuery }
        val diff = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun e(): Int = oldPairs.size

                override fun d(): Int = newPairs.size

                // Compares whole pairs, so an item with unchanged data but a new query counts as
                // changed, while b matches on item id alone. Example: old (A, "cat") and new (A,
                // "dog") match under b but differ under a.
                override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldPairs[oldItemPosition] == newPairs[newItemPosition]

                override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldPairs[oldItemPosition].first.id == newPairs[newItemPosition].first.id
            },
            false,
        )
        // Assigned after the diff, whose lists were captured beforehand, and before dispatch, so
        // rebinds caused by the dispatched updates read the new data.
        items = newItems
        query = newQuery
        DiffDispatcher.dispatchUpdates(diff, this, 0, null)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds every holder around a
        // BlocknoteItemView.
        with(viewHolder) {
            (view as BlocknoteItemView).bind(items[position], query)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(BlocknoteItemView(parent.context, book_id = bookId).apply {
            // Each lambda reads the adapter's callback at click time instead of capturing it here,
            // so later setter calls reach rows that were already created.
            setOnShareClickListener { item ->
                onShareClick?.invoke(item)
            }
            setOnOpenInReaderClickListener { item ->
                onOpenInReaderClick?.invoke(item)
            }
            setOnMoreMenuClickListener { item ->
                onMoreMenuClick?.invoke(item)
            }
            setOnChangeCommentClickListener { item ->
                onChangeCommentClick?.invoke(item)
            }
        })

    class ItemViewHolder(view: BlocknoteItemView) : BaseViewHolder(view)
}
