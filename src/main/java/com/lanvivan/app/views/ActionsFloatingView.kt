/*
 * A floating bar with two actions, an icon button and a text button. Each click is forwarded to
 * its own nullable callback property, and the with-methods set the icon and the text and return
 * the view so that calls can be chained.
 */
package com.lanvivan.app.views

import accessibility.setButtonRole
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanvivan.R
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ActionsFloatingViewBinding
import app.platform.DeviceInfo

class ActionsFloatingView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding by viewBinding(ActionsFloatingViewBinding::inflate)

    var onFirstActionClickedAction: (() -> Unit)? = null
    var onSecondActionClickedAction: (() -> Unit)? = null

    init {
        clipToPadding = false

        // The listeners read the callback properties at click time, so callbacks assigned after
        // construction still take effect. A null callback makes the click do nothing.
        binding.iconView.setOnClickListener { onFirstActionClickedAction?.invoke() }
        binding.textViewSecondAction.setOnClickListener { onSecondActionClickedAction?.invoke() }

        if (isInEditMode) {
            binding.iconView.setImageResource(R.drawable.ic_flag)
            binding.textViewSecondAction.setText(R.string.notify_about_new_episode)
        }

        // When DeviceInfo.isOnyxDevice() is true, the elevation is removed and a border drawable
        // is drawn as the foreground instead.
        if (DeviceInfo.isOnyxDevice()) {
            binding.contentLayout.elevation = 0.0F
            binding.contentLayout.foreground = context.getDrawable(R.drawable.bg_rounded_rect_border)
        }

        binding.textViewSecondAction.setButtonRole()
    }

    fun withFirstActionIcon(@DrawableRes drawable: Int): ActionsFloatingView {
        binding.iconView.setImageResource(drawable)
        return this
    }

    fun withSecondActionText(@StringRes title: Int): ActionsFloatingView {
        binding.textViewSecondAction.setText(title)
        return this
    }
}
