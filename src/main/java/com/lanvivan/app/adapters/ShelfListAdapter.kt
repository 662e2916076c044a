package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.BookItemActions
import com.lanvivan.app.views.BookListItem
import com.lanvivan.app.views.TextStubView
import com.lanvivan.utils.StringResources
import app.diff.dispatchUpdatesToAdapter
import app.book.model.Book2
import kotlin.properties.Delegates

/**
 * Shows a list of books after a leading row, which is either a "no results in your language"
 * notice or the base adapter's own row.
 */
class ShelfListAdapter : ItemListAdapter() {

    companion object {
        private const val VIEW_TYPE_NO_RESULTS = 1
        private const val VIEW_TYPE_BOOK = 2
        // Leading row created by the base adapter
        private const val VIEW_TYPE_BASE_ROW = 8002
    }

    private var items = emptyList<Book2>()

    fun getItems() = items

    private var listener: BookItemActions? = null
    /**
     * Row 0 is rebound only when the flag actually changes, which switches it between the notice
     * and the base row. With no books the notice is the only row, so it comes or goes instead.
     */
    var showNoResultsOnYourLanguage by Delegates.observable(false) { _, oldValue, newValue ->
        if(oldValue != newValue) {
            when {
                items.isNotEmpty() -> notifyItemChanged(0)
                newValue -> notifyItemInserted(0)
                else -> notifyItemRemoved(0)
            }
        }
    }

    fun submitItems(value: List<Book2>) {
        val oldList = this.items
        val diff = object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = value.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
                    = oldList[oldItemPosition].uuid == value[newItemPosition].uuid

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldList[oldItemPosition] == value[newItemPosition]
        }
        // Moves are not detected, so a reordered book is reported as a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(diff, false)

        // The new list is swapped in only after the diff is calculated, so the dispatched updates
        // see the new list.
        val hadLeadingRow = getDataCount() > 0
        items = value
        // The leading row comes with the first book and goes with the last one when there is no notice
        if (!hadLeadingRow && getDataCount() > 0) notifyItemInserted(0)
        // Items start at adapter position 1, after the leading row
        diffResult.dispatchUpdatesToAdapter(this, 1, null)
        if (hadLeadingRow && getDataCount() == 0) notifyItemRemoved(0)
    }

    /**
     * With no books and no notice there are no rows, not even the leading one. Otherwise there is
     * one row per book plus the leading row, so 3 books give 4 rows and no books with the notice
     * give 1.
     */
    override fun getDataCount() = if (items.isEmpty() && !showNoResultsOnYourLanguage) 0 else items.size + 1

    override fun getDataViewType(position: Int) = when {
        position == 0 && showNoResultsOnYourLanguage -> VIEW_TYPE_NO_RESULTS
        position == 0 -> VIEW_TYPE_BASE_ROW
        else -> VIEW_TYPE_BOOK
    }

    fun setListener(listener: BookItemActions?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_NO_RESULTS -> {
                val view = TextStubView(parent.context)
                view.setText(StringResources.getNoResultsMessage(parent.context))
                TextStubView.TextStubHolder(view)
            }
            VIEW_TYPE_BOOK -> BookListItem.BookListItemViewHolder(BookListItem(parent.context))
            else -> super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            VIEW_TYPE_BOOK -> {
                // Book rows are shifted by the leading row, so position p shows items[p - 1]. An
                // out-of-range position, such as a holder with no adapter position, leaves the row
                // unbound.
                val item = items.getOrNull(holder.adapterPosition - 1) ?: return
                (holder.itemView as BookListItem).apply {
                    setItem(item, false)
                    listener = this@ShelfListAdapter.listener?.toBookItemListener(this, position)
                }
            }
        }
    }

}
