/*
 * Shows a flat list of quotes as cards, while the base adapter handles any rows outside the data.
 * Callers register listeners first, then pass lists to setQuotes, which diffs them against the
 * current list and notifies the adapter. Each card is bound from items using its current adapter
 * position.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.diff.dispatchUpdatesToAdapter
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.QuoteCardView
import com.lanvivan.core.model.Quote

class QuotesAdapter : ItemListAdapter() {
    companion object {
        private const val ITEM_VIEW_TYPE_QUOTE = 1
    }

    private var headerListener: CardHeaderView.CardHeaderCallbacks? = null
    private var quoteClickListener: ((Quote) -> Unit)? = null
    private var footerListener: CardFooterView.CardFooterListener? = null
    private var saveClickListener: (() -> Unit)? = null

    internal var items = emptyList<Quote>()

    override fun getDataCount(): Int {
        return items.size
    }

    override fun getDataViewType(position: Int): Int {
        return ITEM_VIEW_TYPE_QUOTE
    }

    fun getCommentTextAt(recyclerView: RecyclerView, position: Int): String? {
        // The range check only rejects positions outside the data, and the holder lookup is
        // asserted non-null, so the card at that position must currently be laid out.
        return if (position in items.indices) {
            (recyclerView.findViewHolderForAdapterPosition(position)!!.itemView as QuoteCardView).binding.quote.commentInputText
        } else {
            null
        }
    }

    fun setQuoteClickListener(listener: ((Quote) -> Unit)?) {
        quoteClickListener = listener
    }

    fun setQuoteHeaderListener(listener: CardHeaderView.CardHeaderCallbacks?) {
        headerListener = listener
    }

    fun setQuoteFooterListener(listener: CardFooterView.CardFooterListener?) {
        footerListener = listener
    }

    fun setQuotes(quotes: List<Quote>) {
        // The diff is computed against the old list before items is replaced, with move detection
        // off, so reordered quotes arrive as removals and insertions.
        val diffCallback = QuotesDiffCallback(items, quotes)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        // items is swapped before dispatch so that the counts reported while the updates are
        // applied already match the new list.
        items = quotes
        diffResult.dispatchUpdatesToAdapter(this, 0, null)
    }

    fun setSaveClickListener(listener: (() -> Unit)?) {
        saveClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == ITEM_VIEW_TYPE_QUOTE) {
            // Reads the holder's current adapter position and returns early when it is not in
            // items, such as -1 while an update is pending.
            val quote = items.getOrNull(holder.adapterPosition) ?: return
            (holder.itemView as QuoteCardView).quote = quote
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_QUOTE) {
            val quoteCardView = QuoteCardView(parent.context).apply {
                // Listeners are copied when the card is created, so setter calls made after cards
                // exist do not reach those cards.
                quoteHeaderListener = headerListener
                onQuoteClickListener = quoteClickListener

                quoteFooterListener = footerListener
                // This lambda reads saveClickListener at click time, so a later
                // setSaveClickListener call also reaches existing cards.
                onSaveClickListener = {
                    saveClickListener?.invoke()
                }

                showBook = false
            }

            return QuoteCardView.QuoteCardAccessibility(quoteCardView)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    private class QuotesDiffCallback(
        private val oldList: List<Quote>,
        private val newList: List<Quote>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows match by uuid, so a quote that keeps its uuid but differs in other fields is
         * reported as changed and rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].uuid == newList[newItemPosition].uuid

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
