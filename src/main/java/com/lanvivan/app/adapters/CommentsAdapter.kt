/*
 * Shows a commentable resource as a header row at position 0, a loading and "more" button row at
 * position 1, and its comments as cards from position 2 onwards. Subclasses supply the header
 * through createHeaderViewHolder and bindHeader. Assigning comments computes a DiffUtil result
 * against the previous list and dispatches it shifted past the two fixed rows. The loading and
 * count properties only rebind the button row.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.CommentCardFooterView
import com.lanvivan.app.views.CommentCardView
import com.lanvivan.app.views.MoreButtonLoadingView
import app.diff.dispatchUpdatesToAdapter
import kotlin.properties.Delegates
import app.book.model.Comment
import app.book.model.Commentable
import ui.recycler.adapter.BaseRecyclerAdapter

abstract class CommentsAdapter : CountedAdapter() {
    /**
     * getContent returns this value, and the header row is bound only while it is non-null.
     */
    var resource: Commentable? by ContentObserver()
    /**
     * Rebinds the button row only when the flag actually flips, so setting true twice does
     * nothing.
     */
    var isCommentsLoading: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) notifyItemChanged(1)
    }
    /**
     * Rebinds the button row on every assignment, even an equal one, because the remaining count
     * shown there depends on it.
     */
    var totalCount: Int by Delegates.observable(0) { _, _, _ -> notifyItemChanged(1) }
    var comments: List<Comment> = emptyList()
        set(value) {
            // While this runs, the comments getter still returns the previous list, so old
            // positions index the old list and new positions index value. Items match by uuid and
            // contents by equals, with move detection off.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return comments[oldItemPosition].uuid == value[newItemPosition].uuid
            }

            override fun getOldListSize(): Int {
                return comments.size
            }

            override fun getNewListSize(): Int {
                return value.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return comments[oldItemPosition] == value[newItemPosition]
            }
        }, false)
        // The field is assigned before dispatching, so any rebind the dispatch triggers reads the
        // new list.
        field = value
        // comments start after the header and the more button
        diffResult.dispatchUpdatesToAdapter(this@CommentsAdapter, 2, null)
    }

    var onMoreClickListener: (() -> Unit)? = null

    var headerListener: CardHeaderView.CardHeaderCallbacks? = null
    var onParentClickListener: ((Comment) -> Unit)? = null
    var onResendClickListener: ((Comment) -> Unit)? = null
    var footerListener: CommentCardFooterView.FooterListener? = null

    /**
     * Two fixed rows, the header and the button, come before the comment cards.
     */
    override fun getContentCount() = 2

    override fun getExtraCount() = comments.size

    override fun getContent(): Commentable? = resource

    /**
     * Position 0 is the header, 1 is the button, and every later position is a comment card.
     */
    override fun getDataViewType(position: Int) = when (position) {
        0 -> 0
        1 -> 1
        else -> 2
    }

    abstract fun bindHeader(holder: RecyclerView.ViewHolder, resource: Commentable)
    abstract fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            // When resource is null the header holder is left as it was last bound.
            0 -> resource?.let { bindHeader(holder, it) }
            1 -> {
                (holder.itemView as MoreButtonLoadingView).apply {
                    setLoading(isCommentsLoading)
                    // While loading, -1 is passed. Otherwise it is the number not yet loaded, e.g.
                    // totalCount 10 with 4 comments gives 6.
                    setCount(if (isCommentsLoading) -1 else totalCount - comments.size)
                }
            }
            2 -> {
                // Subtracting the two fixed rows turns the adapter position into a list index, so
                // position 2 is comments[0].
                val comment = comments[position - 2]
                (holder.itemView as CommentCardView).comment = comment
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> createHeaderViewHolder(parent)
            1 -> MoreButtonLoadingView(parent.context).apply {
                // The property is read at click time, so reassigning it later still takes effect.
                setOnClickListener { onMoreClickListener?.invoke() }
            }.let {
                BaseRecyclerAdapter.SimpleViewHolder(
                    it
                )
            }
            2 -> CommentCardView(parent.context).apply {
                // Listeners are copied into the card when it is created, so reassigning the
                // adapter properties later only reaches newly created cards.
                commentHeaderListener = headerListener
                onCommentParentClickListener = onParentClickListener
                onCommentResendClickListener = onResendClickListener
                commentFooterListener = footerListener
            }.let { CommentCardView.CommentCardViewHolder(it) }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object
}
