/*
 * Renders the action row under a card: a like button with liker avatars and a count, a comment
 * counter and section, a share icon, and a "users added" counter. Callers assign the likable,
 * commentable, shareable and usersAddedCount properties. Each setter shows or hides its views,
 * installs or removes click handlers and refreshes its counter text. Clicks first go to tracking
 * calls with controlType and the uuid of resource, then to the single CardFooterListener passed to
 * setListener. A like flips the button's activated state locally before the listener is told, and
 * a click count shared by all instances decides when a one-time double-click tutorial appears.
 */
package com.lanvivan.app.views

import app.a11y.AccessibilityHelpers
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.PluralsRes
import androidx.core.view.ViewCompat
import color.toColorStateList
import com.lanvivan.R
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewCardFooterBinding
import com.bumptech.glide.Glide
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.Resource2
import app.platform.DeviceInfo
import sharing.Identifiable

class CardFooterView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {
    private val binding: ViewCardFooterBinding by viewBinding(ViewCardFooterBinding::inflate)

    /**
     * Loads the current profile avatar into thirdImage and reveals the comment section; on devices
     * matched by the DeviceInfo check the avatar also gets a stroked round foreground.
     */
    fun setupFooter() {
        if (DeviceInfo.isOnyxDevice()) {
            binding.thirdImage.foreground = context.getDrawable(R.drawable.bm_round_avatar_with_stroke)
        }
        loadProfileAvatar()
        binding.footerCommentSection.show()
    }

    /**
     * A double click only ever likes: an already activated button is left alone, so this gesture
     * never unlikes. Marking the tutorial as shown keeps the toast in performLike from appearing
     * later.
     */
    fun likeFromDoubleClick() {
        likable?.let {
            Preferences.isLikesDoubleClickTutorialShown = true
            if (!binding.footerLikeButton.isActivated) performLike(it)
        }
    }

    var usersAddedClickListener: (() -> Unit)? = null

    /**
     * Zero or negative hides the counter, drops its click handler and clears its text; a positive
     * count shows it, with the number colored by buildCountSpan.
     */
    var usersAddedCount: Int = 0
        set(value) {
            field = value
            binding.footerAddedCounter.setVisible(value > 0)
            binding.footerAddedCounter.setOnClickListener(if (value > 0) OnClickListener {
                trackBookAdded(controlType, resourceUuid)
                usersAddedClickListener?.invoke()
            } else null)
            binding.footerAddedCounter.text = if (value > 0) buildCountSpan(R.plurals.x_read_this_book, value) else null
        }

    private var likeListener: LikeListener? = null
    private var commentListener: CommentListener? = null
    private var shareListener: ShareListener? = null

    var controlType: String? = null

    /**
     * Null hides the like button and counter; a click handler is still installed but does nothing
     * then. Non-String entries in likerAvatarUrls are dropped before they reach the avatar strip.
     */
    var likable: Likable? = null
        set(value) {
            field = value
            val avatars = value?.likerAvatarUrls?.filterIsInstance<String>() ?: emptyList()
            binding.footerThreeAvatars.likerAvatarsUrls = avatars
            binding.footerLikeButton.setVisible(value != null)
            binding.footerLikeCounter.setVisible(value != null)

            binding.footerLikeButton.setOnClickListener { if (value != null) performLike(value) }
            binding.footerLikeButton.isActivated = value?.isLiked ?: false
            ViewCompat.setStateDescription(binding.footerLikeButton, labelForLiked(value?.isLiked ?: false))

            // A null likable reads as zero likes for this description.
            binding.footerLikeCounter.contentDescription = resources.getQuantityString(R.plurals.a11y_contentdescription_likes, value?.likesCount ?: 0, value?.likesCount ?: 0)

            updateLikeCounter()
        }

    /**
     * Null hides the counter and removes both click handlers. The comment section's visibility is
     * not changed here; only setupFooter sets it.
     */
    var commentable: Commentable? = null
        set(value) {
            field = value
            binding.footerCommentCounter.setVisible(value != null)
            binding.footerCommentSection.setOnClickListener(if (value != null) OnClickListener {
                trackComment(controlType, resourceUuid)
                commentListener?.onCommentSectionClick(value)
            } else null)
            binding.footerCommentCounter.setOnClickListener(if (value != null) OnClickListener {
                trackCommentsCount(controlType, resourceUuid)
                commentListener?.onCommentCounterClick(value)
            } else null)

            updateCommentCount()
        }

    /**
     * Null hides the share icon and removes its click handler.
     */
    var shareable: Identifiable? = null
        set(value) {
            field = value
            binding.footerShareIcon.setVisible(value != null)
            binding.footerShareIcon.setOnClickListener(if (value != null) OnClickListener { shareListener?.onShare(value) } else null)
        }

    /**
     * Read only to supply the uuid passed to tracking calls.
     */
    var resource: Resource2? = null

    private val resourceUuid get() = resource?.uuid

    /**
     * Button roles are set here so accessibility services announce the avatar strip, like button,
     * comment counter and share icon as buttons.
     */
    init {
        orientation = VERTICAL
        hideDefaultViews()
    }

    /**
     * Colors the first occurrence of the count's digits in the plural text with the theme's
     * secondary text color. For count 3 in a text like "3 read this book", the span covers 0 to 1.
     * If the digits are absent, indexOf returns -1, setSpan throws IndexOutOfBoundsException, and
     * the text is returned uncolored.
     */
    private fun buildCountSpan(@PluralsRes stringRes: Int, count: Int): Spannable {
        val str = resources.getQuantityString(stringRes, count, count)
        val builder = SpannableStringBuilder(str)
        try {
            builder.setSpan(ForegroundColorSpan(context.getThemeAttrData(android.R.attr.textColorSecondary)), str.indexOf(count.toString()), str.indexOf(count.toString()) + count.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (ignore: IndexOutOfBoundsException) { }
        return builder
    }

    private fun labelForLiked(isLiked: Boolean): String {
         return if (isLiked)
            resources.getString(R.string.a11y_action_unlike)
        else
            resources.getString(R.string.a11y_action_like)
    }


    private fun loadProfileAvatar() {
        Glide.with(context).load(ProfileInfoManager.profileOrNull?.avatarUrl).centerCrop()
            .into(binding.thirdImage)
    }

    private fun hideDefaultViews() {
        AccessibilityHelpers.setButtonRole(binding.footerThreeAvatars)
        AccessibilityHelpers.setButtonRole(binding.footerLikeButton)
        AccessibilityHelpers.setButtonRole(binding.footerCommentCounter)
        AccessibilityHelpers.setButtonRole(binding.footerShareIcon)
    }

    fun setListener(listener: CardFooterListener?) {
        this.likeListener = listener
        this.commentListener = listener
        this.shareListener = listener
    }

    /**
     * Toggles the activated state of the like button, tracks the change, notifies the listener
     * and updates the counters. Shows the double-click tutorial on the second like click.
     */
    private fun performLike(likable: Likable) {
        // likeClickCount lives in the companion object, so likes on every footer add to one
        // process-wide count. Only the second like overall can show the toast.
        likeClickCount++
        if (!Preferences.isLikesDoubleClickTutorialShown && likeClickCount == 2) {
            val tutorialToast = Toast.makeText(context, context.getString(R.string.likes_double_click_tutorial), Toast.LENGTH_LONG)
            // The offset from the bottom is the card width plus the doubled default margin, each
            // converted to Int separately.
            tutorialToast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, resources.getDimension(R.dimen.bm_card_width).toInt() + resources.getDimension(R.dimen.bm_default_margin_2x).toInt())
            tutorialToast.show()
            Preferences.isLikesDoubleClickTutorialShown = true
        }

        // Tracking reads the state before the flip, so an inactive button means this click is a
        // like.
        if (!binding.footerLikeButton.isActivated) trackLike(controlType, resourceUuid) else trackUnlike(controlType, resourceUuid)

        binding.footerLikeButton.isActivated = !binding.footerLikeButton.isActivated
        ViewCompat.setStateDescription(binding.footerLikeButton, labelForLiked(binding.footerLikeButton.isActivated))
        likeListener?.onLikeToggled(likable)
        updateLikeCounter()
    }

    private fun updateLikeCounter() {
        // A null likable yields -1, which fails both checks below, so the strip loses its click
        // handler and the text is cleared. The count comes from the model, not the toggled button,
        // so the text changes only if likesCount itself has changed.
        val likesCount = likable?.likesCount ?: -1
        binding.footerThreeAvatars.setOnClickListener(if (likesCount > 0) OnClickListener {
            trackLikesCount(controlType, resourceUuid)
            likeListener?.onLikersClick(likable!!)
        } else null)

        binding.footerLikeCounter.text = if (likesCount > 0) likesCount.toString() else null
    }

    private fun updateCommentCount() {
        val commentsCount = commentable?.commentsCount
        // A null or zero count clears the text.
        binding.footerCommentCounter.text = if (commentsCount != null && commentsCount > 0) commentsCount.toString() else null
    }

    /**
     * Recolors the like and share icons and both counters' text and drawables with the theme's
     * colorOnSurface. The avatar strip and the added counter keep their colors.
     */
    fun applyTint() {
        val color = context.getThemeAttrData(R.attr.bm_colorOnSurface)
        binding.footerLikeButton.drawable.setTint(color)
        binding.footerLikeCounter.setTextColor(color)
        binding.footerLikeCounter.compoundDrawableTintList = color.toColorStateList()
        binding.footerCommentCounter.setTextColor(color)
        binding.footerCommentCounter.compoundDrawableTintList = color.toColorStateList()
        binding.footerShareIcon.drawable.setTint(color)
    }

    companion object {
        /**
         * Shared by all instances and never reset in this class.
         */
        private var likeClickCount = 0
    }

    interface LikeListener {
        fun onLikeToggled(likable: Likable)
        fun onLikersClick(likable: Likable)
    }

    interface CommentListener {
        fun onCommentCounterClick(commentable: Commentable)
        fun onCommentSectionClick(commentable: Commentable)
    }

    interface ShareListener {
        fun onShare(shareable: Identifiable)
    }

    /**
     * One implementation of this interface fills all three listener slots in setListener; passing
     * null clears them.
     */
    interface CardFooterListener : LikeListener, CommentListener, ShareListener
}
