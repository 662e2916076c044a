/*
 * Feeds a RecyclerView a list of books behind one leading row, which shows a no-results notice
 * when showNoResultsOnYourLanguage is on and is typed NoVH otherwise. The row count and the view
 * types come from items and that flag together. submitItems diffs a new list by uuid and shifts
 * the updates past row 0, and binding maps each book row back to items by subtracting one.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.BookItemActions
import com.lanvivan.app.views.BookListItem
import com.lanvivan.app.views.TextStubView
import com.lanvivan.utils.StringResources
import app.diff.dispatchUpdatesToAdapter
import app.book.model.Comicbook
import kotlin.properties.Delegates

class BooksAdapter : ItemListAdapter() {

    companion object {
        private const val ITEM_VIEW_TYPE_NO_BOOKS = 1
        private const val ITEM_VIEW_TYPE_BOOK_LIST_ITEM = 2

        // Row that is not shown
        private const val NoVH = 8002
    }

    var items: List<Comicbook> = emptyList()
        private set

    var listener: BookItemActions? = null

    /**
     * The notice occupies row 0, so only that row is refreshed; with no books it is the only row,
     * so it comes or goes instead.
     */
    var showNoResultsOnYourLanguage: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            // The observable runs its callback after the new value is stored, so getDataCount
            // already gives the new count when the notification is handled.
            when {
                items.isNotEmpty() -> notifyItemChanged(0)
                new -> notifyItemInserted(0)
                else -> notifyItemRemoved(0)
            }
        }
    }

    /**
     * Row 0 exists whenever there is a book or the notice. For example, three books give 4 rows,
     * while no books and no notice give 0 rows rather than 1.
     */
    override fun getDataCount(): Int {
        return if (items.isEmpty() && !showNoResultsOnYourLanguage) {
            0
        } else items.size + 1
    }

    override fun getDataViewType(position: Int) = when (position) {
        0 -> if (showNoResultsOnYourLanguage) ITEM_VIEW_TYPE_NO_BOOKS else NoVH
        else -> ITEM_VIEW_TYPE_BOOK_LIST_ITEM
    }

    fun submitItems(value: List<Comicbook>) {
        val oldItems = items
        // Moves are not detected. Two books are the same item when their uuid matches, and they
        // count as unchanged only when they are equal as a whole.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == value[newItemPosition]

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition].uuid == value[newItemPosition].uuid

            override fun getNewListSize(): Int = value.size

            override fun getOldListSize(): Int = oldItems.size
        }, false)
        // This must be read before items is replaced, because getDataCount depends on items. Going
        // from no books to two with the notice off moves the count from 0 to 3: row 0 is inserted
        // first, then the books at positions 1 and 2.
        val hadHeaderRow = getDataCount() > 0
        items = value
        // Row 0 comes with the first book and goes with the last one when there is no notice
        if (!hadHeaderRow && getDataCount() > 0) notifyItemInserted(0)
        // Books follow the header row
        diffResult.dispatchUpdatesToAdapter(this, 1, null)
        // Row 0 is removed only after the book removals are dispatched, so those removals still
        // land on positions offset by one.
        if (hadHeaderRow && getDataCount() == 0) notifyItemRemoved(0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            ITEM_VIEW_TYPE_BOOK_LIST_ITEM -> {
                // The book comes from the holder's current adapter position minus the leading row.
                // getOrNull skips binding when that index falls outside items.
                items.getOrNull(holder.adapterPosition - 1)?.also { item ->
                    (holder.itemView as BookListItem).apply {
                        setItem(item, false)
                        // The listener is built with the position handed to this bind, while the
                        // book itself is looked up by adapterPosition.
                        listener = this@BooksAdapter.listener?.toBookItemListener(this, position)
                    }
                }
            }
        }
    }

    /**
     * NoVH and any other unmatched type fall through to the base class's onCreateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_BOOK_LIST_ITEM -> {
                BookListItem(parent.context)
                    .let(BookListItem::BookListItemViewHolder)
            }

            ITEM_VIEW_TYPE_NO_BOOKS -> {
                TextStubView(parent.context).apply {
                    // The notice text is fetched when the view is created, not on each bind.
                    val text = StringResources.getStringResource(parent.context)
                    setText(text)
                }.let(TextStubView::TextStubHolder)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
