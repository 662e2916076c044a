/*
 * A settings row for one push notification group: bind picks the icon, title and descriptions for
 * that group and forwards toggle changes to onGroupCheckedChangedListener along with the group.
 * The checked state is set separately through setChecked, and because the toggle listener stays
 * attached, a change made there after bind is reported as well. The row spans its parent's width
 * and wraps its height.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.lanvivan.R
import com.lanvivan.core.model.PushSettings
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewPushSettingsItemBinding

class PushSettingsItemView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
        FrameLayout(context, set) {

    private val binding: ViewPushSettingsItemBinding by viewBinding(ViewPushSettingsItemBinding::inflate)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    var onGroupCheckedChangedListener: ((PushSettings.Group, Boolean) -> Unit)? = null

    fun bind(group: PushSettings.Group) {
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, getIconRes(group)))
        binding.valueText.setText(getTitleRes(group))
        binding.textViewDescription.setText(getDescriptionRes(group))
        binding.textViewDescription.show()
        // Only NEWS has a secondary description. The secondary view is hidden first, so a
        // recycled view bound from NEWS to another group does not keep the old text visible.
        binding.textViewSecondaryDescription.visibility = View.GONE
        getSecondaryDescriptionRes(group)?.let {
            binding.textViewSecondaryDescription.setText(it)
            binding.textViewSecondaryDescription.show()
        }
        // Each bind replaces the previous listener, so a recycled row reports the group it was
        // last bound to.
        binding.toggle.setOnCheckedChangeListener { _, value ->
            onGroupCheckedChangedListener?.invoke(group, value)
        }
    }

    @StringRes
    private fun getTitleRes(group: PushSettings.Group): Int {
        // This when has no else branch, so a new Group value fails to compile until it gets a
        // title here and a description and an icon below.
        return when (group) {
            PushSettings.Group.REPLIES -> R.string.replies
            PushSettings.Group.LIKES -> R.string.likes
            PushSettings.Group.BOOKSHELVES -> R.string.shelves
            PushSettings.Group.NEWS -> R.string.news

        }
    }

    @StringRes
    private fun getDescriptionRes(group: PushSettings.Group): Int {
        return when (group) {
            PushSettings.Group.REPLIES -> R.string.replies_desc
            PushSettings.Group.LIKES -> R.string.likes_desc
            PushSettings.Group.BOOKSHELVES -> R.string.shelves_desc
            PushSettings.Group.NEWS -> R.string.news_desc
        }
    }

    @DrawableRes
    private fun getIconRes(group: PushSettings.Group): Int {
        return when (group) {
            PushSettings.Group.LIKES -> R.drawable.ic_settings_like
            PushSettings.Group.REPLIES -> R.drawable.ic_settings_comment
            PushSettings.Group.BOOKSHELVES -> R.drawable.ic_settings_my_books
            PushSettings.Group.NEWS -> R.drawable.ic_settings_news
        }
    }

    @StringRes
    private fun getSecondaryDescriptionRes(group: PushSettings.Group): Int? {
        // Groups other than NEWS fall to else and get null, which bind treats as leaving the
        // secondary text hidden.
        return when (group) {
            PushSettings.Group.NEWS -> R.string.news_sub_desc
            else -> null
        }
    }

    fun setChecked(checked: Boolean) {
        // CompoundButton calls its change listener only when the state actually changes, so after
        // bind this also invokes onGroupCheckedChangedListener, while setting the same value again
        // does not.
        binding.toggle.isChecked = checked
    }
}
