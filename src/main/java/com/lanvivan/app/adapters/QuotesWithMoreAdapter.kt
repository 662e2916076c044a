/*
 * Shows quote groups as cards, each with one quote, its book, and a count of the other quotes in
 * its group. Listeners are registered first and copied into each card when it is created. The
 * more-click handler is the exception: it is rebuilt on every bind so that it carries that row's
 * quote. setQuotes diffs the groups by their quote's uuid and notifies the adapter.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.diff.dispatchUpdatesToAdapter
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.QuoteCardView
import com.lanvivan.core.model.Quote

class QuotesWithMoreAdapter : ItemListAdapter() {
    companion object {
        private const val ITEM_VIEW_TYPE_QUOTE = 1
    }

    private var bookItemListener: BookActionListener? = null
    private var headerListener: CardHeaderView.CardHeaderCallbacks? = null
    private var quoteClickListener: ((Quote) -> Unit)? = null
    private var moreClickListener: ((Quote) -> Unit)? = null
    private var footerListener: CardFooterView.CardFooterListener? = null

    private var items = emptyList<Quote.Group>()

    override fun getDataCount(): Int {
        return items.size
    }

    override fun getDataViewType(position: Int): Int {
        return ITEM_VIEW_TYPE_QUOTE
    }

    fun getCommentTextAt(recyclerView: RecyclerView, position: Int): String? {
        // Only positions outside the data are rejected, and the holder lookup is asserted
        // non-null, so the card at that position must currently be laid out.
        return if (position in items.indices) {
            (recyclerView.findViewHolderForAdapterPosition(position)!!.itemView as QuoteCardView).binding.quote.commentInputText
        } else {
            null
        }
    }

    fun setBookItemListener(listener: BookActionListener?) {
        bookItemListener = listener
    }

    fun setQuotes(groups: List<Quote.Group>) {
        // The diff is computed against the previous groups before items is replaced, with move
        // detection off.
        val diffCallback = QuotesWithMoreDiffCallback(items, groups)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        items = groups
        diffResult.dispatchUpdatesToAdapter(this, 0, null)
    }

    fun setMoreClickListener(listener: ((Quote) -> Unit)?) {
        moreClickListener = listener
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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == ITEM_VIEW_TYPE_QUOTE) {
            // Uses the holder's current adapter position and returns early when it falls outside
            // items, for example -1 during a pending update.
            val item = items.getOrNull(holder.adapterPosition) ?: return

            val (quote, totalCount) = item
            // The shown quote counts toward the total, so a group with totalCount 3 gives 2 more
            // quotes and a single-quote group gives 0.
            val moreQuotesCount = totalCount - 1
            (holder.itemView as QuoteCardView).apply {
                this.quote = quote
                this.moreQuotesCount = moreQuotesCount
                // This is set on every bind because a recycled card must pass its current quote,
                // not the one it first showed; moreClickListener itself is read at click time.
                onMoreClickListener = {
                    moreClickListener?.invoke(quote)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_QUOTE) {
            val quoteCardView = QuoteCardView(parent.context).apply {
                quoteHeaderListener = headerListener
                onQuoteClickListener = quoteClickListener
                // The adapter qualifier is needed because inside apply the bare name resolves to
                // the card's own property.
                bookItemListener = this@QuotesWithMoreAdapter.bookItemListener

                // Like the header and quote listeners, this is copied only at creation, so setters
                // called afterwards do not reach existing cards.
                quoteFooterListener = footerListener

                showBook = true
                removingAllowed = true
            }

            return QuoteCardView.QuoteCardAccessibility(quoteCardView)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    private class QuotesWithMoreDiffCallback(
        private val oldList: List<Quote.Group>,
        private val newList: List<Quote.Group>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows match when the groups' quotes share a uuid, so a changed count or changed quote
         * fields under the same uuid produce a change notification.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].quote.uuid == newList[newItemPosition].quote.uuid

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
