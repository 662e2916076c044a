/*
 * Renders the like and reply row under a comment card and keeps its like state. Assigning likable
 * rebuilds the like button, its count and its accessibility text from the model. A tap on the
 * image goes through toggleLike, which flips the button's activated state and notifies
 * likeListener. A tap on the subtitle goes through onReplyClick to replyClickListener. Listeners
 * are plain properties, so whatever is assigned at the moment of the tap is the one called.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.lanvivan.R
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.updatePaddings
import com.lanvivan.core.ui.utils.viewBinding
import app.ui.binding.ThumbnailTextBinding
import app.book.model.Comment
import app.book.model.Likable
import app.book.model.Reportable
import app.book.model.Resource2
import app.version.AppBuildInfo

/**
 * Displays footer for views that display comments.
 *
 * <li/>Keeps the like counter state. Update it with [likable]
 * <li/>Handles like button clicks. Set [likeListener] to be notified about it
 * <li/>Handles reply click. Set [replyClickListener] to be notified about it
 */
class CommentCardFooterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {
    private val binding: ThumbnailTextBinding by viewBinding(ThumbnailTextBinding::inflate)

    interface ReplyListener {
        /**
         * Called in response to a user trying to reply to a card.
         */
        fun onReply(comment: Comment)
    }

    /**
     * Joins the like and reply callbacks so that one object can serve as the card's footer
     * listener.
     */
    interface FooterListener : CardFooterView.LikeListener, ReplyListener

    var resource: Resource2? = null
    /**
     * Derived on each read, so it is null whenever resource is null.
     */
    val resourceUuid: String? get() = resource?.uuid
    var reportable: Reportable? = null
    private var mine: Boolean = false
    var likeListener: CardFooterView.LikeListener? = null
    var replyClickListener: (() -> Unit)? = null
    /**
     * Setting null hides the count and the button and removes the click handler. Setting a model
     * shows them and copies isLiked into the activated state.
     */
    var likable: Likable? = null
        set(likable) {
            field = likable
            with(binding.title) {
                show(likable != null)
                // A null likable is read as zero likes here. refreshLikeCount instead uses -1 for
                // null, and either way no text is shown.
                contentDescription = resources.getQuantityString(
                    R.plurals.likes_count,
                    likable?.likesCount ?: 0,
                    likable?.likesCount ?: 0
                )
            }
            with(binding.image) {
                show(likable != null)
                setOnClickListener(
                    if (likable != null) object : View.OnClickListener {
                        override fun onClick(v: View) {
                            toggleLike()
                        }
                    } else null
                )
                isActivated = likable?.isLiked ?: false
                val stateDescription =
                    if (likable?.isLiked ?: false) resources.getString(R.string.liked)
                    else resources.getString(R.string.not_liked)
                ViewCompat.setStateDescription(this, stateDescription)
            }
            refreshLikeCount()
        }

    fun setMine(mine: Boolean) {
        this.mine = mine
    }

    /**
     * With no listener set, a debug build logs a warning at WARNING priority, and only if the
     * logger's minimum priority allows it. replyButtonClicked still runs in every case.
     */
    private fun onReplyClick() {
        if (replyClickListener == null) {
            if (AppBuildInfo.getInstance().isDebug()) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "CommentCardFooterView", "onReplyClick(): replyClickListener == null", null)
                }
            }
        }

        replyButtonClicked()
        replyClickListener?.invoke()
    }

    /**
     * Only a positive count is shown: 3 shows "3", while 0 or a null likable clear the text.
     */
    private fun refreshLikeCount() {
        val likesCount = likable?.likesCount ?: -1
        binding.title.text = if (likesCount > 0) likesCount.toString() else null
    }

    /**
     * Reads the activated state before flipping it, so an inactive button leads to
     * buttonLikeClicked and an active one to buttonLikeCancelClicked. The number shown afterwards
     * still comes from likable.likesCount, which this method does not change.
     */
    fun toggleLike() {
        if (!binding.image.isActivated) {
            buttonLikeClicked()
        } else {
            buttonLikeCancelClicked()
        }
        binding.image.isActivated = !binding.image.isActivated
        ViewCompat.setStateDescription(binding.image, resources.getString(if (binding.image.isActivated) R.string.liked else R.string.not_liked))
        // The listener is told only when a model is bound, though the button state flips either
        // way.
        likable?.let { likeListener?.onLikeToggled(it) }
        refreshLikeCount()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        updatePaddings(
            left = dp(16),
            right = dp(16),
            bottom = dp(8)
        )
        // The subtitle acts as the reply button.
        binding.subtitle.setOnClickListener { onReplyClick() }
    }
}
