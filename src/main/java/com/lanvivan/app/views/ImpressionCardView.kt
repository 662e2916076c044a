/*
 * Displays one impression as a vertical card with a header and menu, the impression text, an
 * optional book item and a footer of actions. Assigning impression rebinds every child from the
 * current flags and listeners, so those must be set first. Author and text clicks go to callbacks
 * and analytics, and a double tap on the text goes to the footer.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.lanvivan.R
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.IBook
import app.book.model.Impression
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.view.BaseViewHolder

/**
 * Card showing an impression with its header, text, footer and optionally its book.
 */

class ImpressionCardView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val root: CardView by bindView<CardView>(R.id.card_root)
    private val headerView by bindView<CardHeaderView>(R.id.card_header)
    private val impressionView by bindView<ImpressionView>(R.id.card_impression)
    private val footerSeparator by bindView<View>(R.id.card_footer_separator)
    private val footerView by bindView<CardFooterView>(R.id.card_footer)
    private val footerSpace by bindView<View>(R.id.card_footer_space)
    private val bookListItem by bindView<BookListItem>(R.id.card_book_item)

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.impression_card_view, this)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun bindImpression(impression: Impression, showExpanded: Boolean) {
        // The menu is shown for the viewer's own impressions and also for any impression whose
        // resource is visible.
        val isMyImpression = ProfileInfoManager.isMe(impression.creator) || impression.isResourceVisible
        headerView.onUserClickListener = { handleUserClick(impression) }
        headerView.bind(impression.creator, CardHeaderView.ActionKind.CREATES_IMPRESSION, impression.createdAt, isMenuVisible = isMyImpression)
        headerView.apply {
            mine = ProfileInfoManager.isMe(impression.creator)
            canBeCopied = impression.isResourceVisible
            // Editing needs both the card-level permission and a visible resource, while removal
            // depends only on removingAllowed.
            canBeEdited = editingAllowed && impression.isResourceVisible
            canBeRemoved = removingAllowed
            reportable = if (!impression.isUnsynced) impression else null
            resource = impression
            reportable = if (!impression.isUnsynced) impression else null
            controlType = "impression"
            menuListener = impressionHeaderListener
        }
        impressionView.clickListener = { handleImpressionClick(impression) }
        impressionView.doubleClickListener = { handleImpressionDoubleClick() }
        impressionView.bindImpression(impression, showExpanded)
        bindBook(impression)
        // The separator appears only between a shown book and a visible footer.
        footerSeparator.setVisible(showBook && impression.isResourceVisible)
        footerView.setVisible(impression.isResourceVisible)
        footerView.apply {
            likable = if (impression.isResourceVisible) impression else null
            commentable = if (impression.isResourceVisible) impression else null
            shareable = if (impression.isResourceVisible) impression else null
            resource = impression
            controlType = "impression"
            setListener(impressionFooterListener)
        }
        // The space takes the footer's place only when neither the book nor the footer is shown.
        // For example, showBook false with a hidden resource leaves only the space.
        footerSpace.setVisible(!showBook && !impression.isResourceVisible)
    }

    private fun handleUserClick(impression: Impression) {
        // Logs the author click with event "user" and the creator id, then forwards it.
        logAuthor("user", impression.creator.id.toString())
        impressionHeaderListener?.onUserClicked(impression.creator)
    }

    private fun handleImpressionClick(impression: Impression) {
        onImpressionClickListener?.invoke(impression)
        logText()
    }
    private fun handleImpressionDoubleClick() {
        footerView.likeFromDoubleClick()
    }

    private fun bindBook(impression: Impression) {
        bookListItem.setVisible(showBook)
        // Returning here skips the cast, so an impression whose resource is not an IBook can be
        // bound only while showBook is false. Otherwise the cast below throws ClassCastException.
        if (!showBook) return
        // The impression's resource is cast to IBook only when the book item is shown.
        val book = impression.resource as IBook
        bookListItem.setItem(book).listener = bookItemListener
    }

    /**
     * This is copied into the header menu at bind time, so a later change reaches the menu only on
     * the next bind. The author click reads the property live.
     */
    var impressionHeaderListener: CardHeaderView.CardHeaderCallbacks? = null
    var onImpressionClickListener: ((Impression) -> Unit)? = null
    var bookItemListener: BookActionListener? = null
    var impressionFooterListener: CardFooterView.CardFooterListener? = null
    var showExpanded: Boolean = false

    var impression: Impression? = null
    set(value) {
        field = value
        // Binds on every non-null assignment. Setting null only clears the field and leaves the
        // previous content on screen.
        value?.let { bindImpression(it, showExpanded) }
    }

    var showBook: Boolean = false
    var editingAllowed: Boolean = true
    var removingAllowed: Boolean = true

    val defaultAnalyticsId: String?
        get() = impression?.uuid

    class ImpressionCardAccessibility(impressionCardView: ImpressionCardView) :
        BaseViewHolder(impressionCardView)
}
