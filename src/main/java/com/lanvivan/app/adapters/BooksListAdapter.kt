package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.BookItemActions
import com.lanvivan.app.views.BookListItem
import com.lanvivan.app.views.TextStubView
import com.lanvivan.core.model.Book
import com.lanvivan.utils.StringResources
import app.diff.dispatchUpdatesToAdapter

/**
 * The books list of [com.lanvivan.app.TitleListFragment]: a leading row, either the "no results in
 * your language" notice or the base adapter's own row, then one row per book. Written from its one
 * caller, on the pattern of the audiobooks list's [BookListAdapter2].
 */
class BooksListAdapter : ItemListAdapter() {

    companion object {
        private const val VIEW_TYPE_NO_RESULTS = 1
        private const val VIEW_TYPE_BOOK = 2
        // Leading row created by the base adapter
        private const val VIEW_TYPE_BASE_ROW = 8002
    }

    var items: List<Book> = emptyList()
        private set

    private var actions: BookItemActions? = null
    private var resultsOnlyOnOtherLanguages = false

    fun setActions(actions: BookItemActions?) {
        this.actions = actions
    }

    /**
     * Row 0 is rebound only when the flag actually changes, which switches it between the notice
     * and the base row. With no books the notice is the only row, so it comes or goes instead.
     */
    fun setResultsOnlyOnOtherLanguages(value: Boolean) {
        if (resultsOnlyOnOtherLanguages != value) {
            resultsOnlyOnOtherLanguages = value
            when {
                items.isNotEmpty() -> notifyItemChanged(0)
                value -> notifyItemInserted(0)
                else -> notifyItemRemoved(0)
            }
        }
    }

    fun setBooks(value: List<Book>) {
        val oldList = this.items
        val diff = object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = value.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].uuid == value[newItemPosition].uuid

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == value[newItemPosition]
        }
        val diffResult = DiffUtil.calculateDiff(diff, false)
        val hadLeadingRow = getDataCount() > 0
        items = value
        // The leading row comes with the first book and goes with the last one when there is no notice
        if (!hadLeadingRow && getDataCount() > 0) notifyItemInserted(0)
        // Items start at adapter position 1, after the leading row
        diffResult.dispatchUpdatesToAdapter(this, 1, null)
        if (hadLeadingRow && getDataCount() == 0) notifyItemRemoved(0)
    }

    override fun getDataCount() = if (items.isEmpty() && !resultsOnlyOnOtherLanguages) 0 else items.size + 1

    override fun getDataViewType(position: Int) = when {
        position == 0 && resultsOnlyOnOtherLanguages -> VIEW_TYPE_NO_RESULTS
        position == 0 -> VIEW_TYPE_BASE_ROW
        else -> VIEW_TYPE_BOOK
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
                // Book rows are shifted by the leading row, so position p shows items[p - 1].
                val item = items.getOrNull(holder.adapterPosition - 1) ?: return
                (holder.itemView as BookListItem).apply {
                    setItem(item, false)
                    listener = actions?.toBookItemListener(this, position)
                }
            }
        }
    }
}
