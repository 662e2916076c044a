/*
 * Shows liker avatars, one per image child of this layout, and loads each URL with Glide.
 * Assigning likerAvatarsUrls a different list hides every slot, then reveals and loads one slot
 * per URL in order. When isOnyxDevice() is true, init removes the avatars' padding and adds an
 * outline foreground.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.mergeViewBinding
import com.lanvivan.core.ui.utils.show
import com.lanvivan.databinding.ViewLikerAvatarsBinding
import com.bumptech.glide.Glide
import device2.isOnyxDevice

class LikerAvatarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by mergeViewBinding(ViewLikerAvatarsBinding::inflate)

    /**
     * Each child is cast to ImageView, so refreshAvatars requires every child to be one; indexes
     * match child order.
     */
    private val avatarViews: List<ImageView> = (0 until childCount).map { getChildAt(it) as ImageView }

    var likerAvatarsUrls: List<String> = emptyList()
        set(value) {
            // An equal list skips the refresh and the Glide reloads it would start.
            if (field == value) return
            field = value
            refreshAvatars()
        }

    init {
        setUpAvatars()
    }

    private fun setUpAvatars() {
        if (isOnyxDevice()) {
            with(binding) {
                firstAvatar.styleAvatar()
                secondAvatar.styleAvatar()
                thirdAvatar.styleAvatar()
            }
        }
    }

    private fun refreshAvatars() {
        // Hide every avatar slot, then show only the ones that get a URL
        avatarViews.forEach { it.gone() }
        // URLs beyond the slot count are dropped: with three slots and five URLs, only the first
        // three load; one URL shows only the first slot.
        likerAvatarsUrls.take(avatarViews.size).forEachIndexed { avatarIndex, avatarUrl ->
            val avatar = avatarViews[avatarIndex]
            avatar.show()
            Glide.with(context).load(avatarUrl).placeholder(R.drawable.ic_placeholder_user).into(avatar)
        }
        // Runs even for an empty list, so the view is shown with all slots gone.
        show()
    }

    private fun View.styleAvatar() {
        setPadding(0, 0, 0, 0)
        foreground = context.getDrawable(R.drawable.ic_system_outline_1)
    }

}
