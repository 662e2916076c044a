/*
 * A card that renders a `Quote` into a header, quote body, book row, separator, footer and spacer
 * from one binding, plus an optional "more" button added as a second child. Assigning `quote` runs
 * `bindQuote`. That step reads `showBook`, `editingAllowed`, `removingAllowed` and the header and
 * footer listeners once, so they must be set before `quote` to take effect. The click and save
 * callbacks, by contrast, are looked up when the click happens. The quote's availability and sync
 * state decide which actions and layout pieces appear.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Quote
import com.lanvivan.core.ui.utils.inflatingBinding
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.view.BaseViewHolder
import com.lanvivan.databinding.ViewQuoteCardBinding
import app.util6.IndirectProperty

class QuoteCardView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Assigning null does not clear the card; the previous quote's content stays on screen.
     */
    var quote: Quote? = null
        set(value) {
            field = value
            if (value != null) {
                bindQuote(value)
            }
        }

    var onSaveClickListener: (() -> Unit)? = null
    var onQuoteClickListener: ((quote: Quote) -> Unit)? = null
    var onMoreClickListener: (() -> Unit)? = null

    var quoteHeaderListener: CardHeaderView.CardHeaderCallbacks? = null
    var quoteFooterListener: CardFooterView.CardFooterListener? = null

    // Delegates to the listener of the embedded book item
    var bookItemListener by IndirectProperty { (binding.item as BookListItem)::listener }

    /**
     * Child index 1 is treated as the "more" button. A value of zero or less removes it; a value
     * such as 3 reuses or inflates the button and sets its plural text for 3.
     */
    var moreQuotesCount: Int = 0
        set(value) {
            field = value
            if (value <= 0) {
                if (childCount > 1) {
                    removeViewAt(1)
                }
            } else {
                val view = getChildAt(1)
                    ?: LayoutInflater.from(context).inflate(R.layout.view_button_more, this, false).apply {
                        addView(this)
                    }

                (view as Button).apply {
                    // `value` serves both as the plural quantity selector and as the format
                    // argument.
                    text = resources.getQuantityString(R.plurals.more_quotes, value, value)
                    setOnClickListener { onMoreClickListener?.invoke() }
                }
            }
        }

    var showBook: Boolean = true

    /**
     * There is no own state here; the value lives on the quote body view.
     */
    var showFull: Boolean
        get() = binding.quote.showFull
        set(value) {
            binding.quote.showFull = value
        }

    var editingAllowed = true
    var removingAllowed = true

    val binding by inflatingBinding(ViewQuoteCardBinding::inflate)

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun bindQuote(quote: Quote) {
        with(binding) {

            // Your own quotes may be edited and removed, and are not reported.
            val mine = ProfileInfoManager.isMe(quote.creator)

            header.apply {
                onUserClickListener = {
                    logQuoteAuthor("user", quote.creator.id.toString())
                    quoteHeaderListener?.onUserClicked(quote.creator)
                }
                bind(
                    user = quote.creator,
                    kind = CardHeaderView.ActionKind.CREATES_QUOTE,
                    date = quote.createdAt
                )
                // `takeIf` yields null for an unsynced quote, so the header gets no reportable
                // resource.
                reportable = quote.takeIf { !it.isUnsynced }
                resource = quote
                // Null for an unavailable quote, so there is nothing to open in the book.
                openableInBook = quote.takeIf { it.isAvailable }
                setMine(mine)
                canBeCopied = quote.isAvailable
                // Editing needs the card-level flag, an available quote and a quote that is not
                // already being edited.
                canBeEdited = editingAllowed && !quote.isEditing && quote.isAvailable
                canBeRemoved = removingAllowed
                controlType = "quote"
                menuListener = quoteHeaderListener
            }

            binding.quote.apply {
                this.quote = quote
                clickListener = {
                    logQuoteText("quote", quote.uuid)
                    onQuoteClickListener?.invoke(quote)
                }
                saveClickListener = { onSaveClickListener?.invoke() }
                // A double tap on the quote text is routed to the footer's like action.
                doubleClickListener = { footer.likeFromDoubleClick() }
            }

            with(item as BookListItem) {
                setVisible(showBook)
                // The serial is shown instead of the book whenever the quote has one.
                setItem(quote.serial ?: quote.book)
            }

            with(quoteFooterSeparator) {
                // The separator sits between the book row and the footer, so it appears only when
                // both are visible.
                setVisible(showBook && quote.isAvailable)
            }

            with(footer) {
                setVisible(quote.isAvailable)
                // Like, comment and share all require an available, synced quote; otherwise each
                // receives null.
                likable = quote.takeIf { it.isAvailable && !it.isUnsynced }
                commentable = quote.takeIf { it.isAvailable && !it.isUnsynced }
                shareable = quote.takeIf { it.isAvailable && !it.isUnsynced }
                resource = quote
                controlType = "quote"
                setListener(quoteFooterListener)
            }

            with(quoteCardFooterSpace) {
                // The spacer appears only when neither the book row nor the footer is shown,
                // leaving some space at the bottom of the card.
                setVisible(!showBook && !quote.isAvailable)
            }
        }
    }

    class QuoteCardAccessibility(quoteCardView: QuoteCardView) : BaseViewHolder(quoteCardView)
}
