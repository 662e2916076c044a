/*
 * Renders a bookshelf header whose height scales with the screen width, showing the host's avatar
 * and cover image, the title and a lock icon. Assigning bookshelf is the single entry point: its
 * observer binds the views and, on the first non-null value after layout, hides the header and
 * plays a reveal. The author is used as host when present, otherwise the creator, and the same
 * order decides which listener callback an avatar tap fires after the open event is logged.
 */
package com.lanvivan.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import animation2.revealFromCenter
import com.lanvivan.R
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.dimen
import com.lanvivan.core.ui.utils.getScreenWidth
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.inflateInto
import com.lanvivan.core.ui.utils.margin
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.utils.ImageLoader
import databinding.ViewBookshelfHeaderBinding
import app.book.model.Author
import app.platform.DeviceInfo
import kotlin.properties.Delegates

class BookshelfHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnHostClickListener {
        fun onAuthorClick(author: Author)
        fun onUserClick(user: UserProfile)
    }

    var onHostClickListener: OnHostClickListener? = null

    /**
     * Runs only when the value actually changes; setting null binds nothing, so the previously
     * bound content stays on screen.
     */
    var bookshelf by Delegates.observable<Bookshelf?>(null) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            // The reveal plays only on a null-to-bookshelf change once the view has been laid out;
            // later swaps rebind in place without animating.
            val shouldRevealFromCenter = oldValue == null && newValue != null && ViewCompat.isLaidOut(this)

            if (shouldRevealFromCenter) {
                hide()
            }

            newValue.takeIf { it != null }?.also {
                bindBookshelf(it)
            }

            if (shouldRevealFromCenter) {
                this.revealFromCenter()
            }
        }
    }

    private val binding: ViewBookshelfHeaderBinding by inflateInto(ViewBookshelfHeaderBinding::inflate)

    init {
        // Width fills the parent and height comes from the screen width, e.g. a 1080 px screen
        // with a ratio of 0.5 gives 540 px.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight(context))

        applyColors()
        setupInsets()
    }

    private fun applyColors() {
        // When this check passes, the two secondary icons become fully transparent and the avatar
        // label, name and lock share one dedicated text color.
        if (DeviceInfo.isOnyxDevice()) {
            val textColor = context.getColor(R.color.data_o_eink_bookshelf_header_text)
            binding.secondIcon.alpha = 0.0f
            binding.thirdIcon.alpha = 0.0f
            binding.avatar.binding.icon.foreground =
                context.getDrawable(R.drawable.data_o_avatar_eink_shadow_bg)
            binding.avatar.binding.label.setTextColor(textColor)
            binding.nameText.setTextColor(textColor)
            binding.imageLock.imageTintList = ColorStateList.valueOf(textColor)
        }
    }

    private fun bindBookshelf(s: Bookshelf) {
        val host = s.resolveHeader()
        // Cover and avatar update only when a host resolves; with neither author nor creator they
        // keep what was shown before, and isMe selects the image display options.
        host?.let {
            ImageLoader.getDisplayOptions(it.isMe)
                .displayImage(s.cover.url, this.binding.secondIcon)
            this.binding.avatar.bind(it)
        }

        this.binding.avatar.setOnClickListener { v -> onAvatarClick(s, v) }
        this.binding.nameText.setText(s.title.trim())

        // The lock shows only for a hidden shelf that is not pinned.
        this.binding.imageLock
            .visible(s.state == Bookshelf.State.HIDDEN && !s.isPinned)
    }

    private fun onAvatarClick(s: Bookshelf, v: View) {
        logOpenEvent(s)
        notifyHostClick(s)
    }

    private fun notifyHostClick(s: Bookshelf) {
        // The creator callback fires only when the bookshelf has no author, the same precedence
        // resolveHeader uses.
        s.author
            ?.let { onHostClickListener?.onAuthorClick(it) }
            ?: s.creator?.also { onHostClickListener?.onUserClick(it) }

    }

    private fun Bookshelf.resolveHeader(): Bookshelf.Host? {
        return this.author
            ?.let {
                Bookshelf.Host(
                    name = it.name,
                    avatarUrl = it.image.small,
                    isMe = false
                )
            }
            ?: creator?.let {
                Bookshelf.Host(
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    isMe = ProfileInfoManager.isMe(it)
                )
            }

    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            applyInsets(this, insets)
        }
    }

    private fun applyInsets(q: BookshelfHeaderView, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getSystemBarsInsets()
        q.binding.avatar
            .margin(top = systemBarInsets.top + q.dimen(R.dimen.data_margin_extra_large))
        return insets
    }

    private fun logOpenEvent(bookshelf: Bookshelf) {
        // Types other than SERIES and BOOKSHELF make no call; for BOOKSHELF a missing creator id
        // is passed as an empty string.
        when (bookshelf.type) {
            Bookshelf.Type.SERIES -> {
                applyAuthorFilter(
                    "author",
                    bookshelf.author?.uuid
                )
            }
            Bookshelf.Type.BOOKSHELF -> {
                applyShelfAuthorFilter(
                    "user",
                    bookshelf.creator?.id?.toString() ?: ""
                )
            }
        }

    }

    companion object {

        // The header height is a fraction of the screen width.
        private fun headerHeight(context: Context): Int {
            val value = TypedValue()
            context.resources.getValue(R.dimen.data_header_size_ratio, value, true)
            val sizeRatio = value.float
            return (context.getScreenWidth() * sizeRatio).toInt()
        }
    }
}
