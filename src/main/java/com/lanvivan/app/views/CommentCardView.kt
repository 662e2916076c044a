/*
 * Binds one Comment to a vertical card made of a header, a comment body and a footer. Each
 * non-null assignment to comment rewires all three children with closures that capture that
 * comment. Those closures forward user clicks, resend requests, parent-comment taps and replies to
 * this view's listener properties. Assigning null stores null but leaves the children showing the
 * previous comment.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.ui.utils.inflatedViewBinding
import com.lanvivan.core.ui.view.BaseViewHolder
import app.ui.binding.CommentCardBinding
import app.book.model.Comment

/**
 * Displays a comment together with its header and footer.
 */
class CommentCardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {
    private val binding: CommentCardBinding by inflatedViewBinding(CommentCardBinding::inflate)
    /**
     * Sets/updates comment content. Views are bound only for a non-null comment.
     */
    var comment: Comment? = null
        set(value) {
            field = value
            if (value != null) {
                with(binding) {
                    // This closure reads commentHeaderListener when it runs, so changing the
                    // listener later still takes effect.
                    header.onUserClickListener = {
                        this@CommentCardView.logCommentAuthor("user", value.creator.id.toString())
                        commentHeaderListener?.onUserClicked(value.creator)
                    }
                    // A resend handler exists only for comments whose sending failed; otherwise
                    // any previous handler is cleared.
                    header.setOnResendClickListener(
                            if (!value.isSendingFailed) null
                            else ({ onCommentResendClickListener?.invoke(value) }))
                    header.bind(
                        value.creator,
                        CardHeaderView.ActionKind.CREATES_COMMENT,
                        value.createdAt,
                        value.isSendingFailed
                    )
                    header.reportable = value
                    header.resource = value
                    header.setMine(ProfileInfoManager.isMe(value.creator))
                    // menuListener and likeListener get the listener values current at bind time.
                    // Listeners assigned after comment reach neither until the comment is set
                    // again.
                    header.menuListener = commentHeaderListener
                    header.canBeEdited = true
                    header.canBeRemoved = true

                    // Inside with(binding), comment names the body view in the binding, not this
                    // property.
                    comment.comment = value
                    comment.setParentCommentClickListener {
                        // Throws IllegalArgumentException if the bound comment has no parent.
                        require(value.parent != null) { "Parent comment is clicked when comment.parent == null" }
                        this@CommentCardView.logOriginalComment()
                        onCommentParentClickListener?.invoke(value.parent!!)
                    }
                    // A double tap on the body goes through the same toggle as the like button.
                    comment.setDoubleClickListener {
                        footer.toggleLike()
                    }

                    footer.likable = value
                    footer.reportable = value
                    footer.resource = value
                    footer.setMine(ProfileInfoManager.isMe(value.creator))
                    footer.likeListener = commentFooterListener
                    footer.replyClickListener = {
                        commentFooterListener?.onReply(value)
                    }
                }
            }
        }

    var commentHeaderListener: CardHeaderView.CardHeaderCallbacks? = null
    var onCommentParentClickListener: ((Comment) -> Unit)? = null
    var onCommentResendClickListener: ((Comment) -> Unit)? = null
    var commentFooterListener: CommentCardFooterView.FooterListener? = null
    /**
     * Null for a top-level comment or when nothing is bound.
     */
    val defaultAnalyticsId: String?
        get() = comment?.parent?.uuid

    class CommentCardViewHolder (
        commentCardView: CommentCardView
    ) : BaseViewHolder(commentCardView)

    init {
        orientation = VERTICAL
        /**
         * Makes accessibility services skip the container itself.
         */
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
