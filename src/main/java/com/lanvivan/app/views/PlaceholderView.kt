/*
 * Shows an empty-state placeholder made of an optional icon resource and optional text, switching
 * between three layouts in the inflated binding: icon alone, message alone, or icon beside
 * message. The resource-id entry point resolves the string from the context and hands it to the
 * text entry point.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewPlaceholderSearchBinding

class PlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding by viewBinding(ViewPlaceholderSearchBinding::inflate)

    fun showPlaceholderRes(iconRes: Int?, textRes: Int?) {
        showPlaceholder(iconRes, textRes?.let { context.getString(it) })
    }

    fun showPlaceholder(iconRes: Int?, text: String?) {
        binding.run {
            // When both arguments are null, all three layouts are hidden and no image or text is
            // set.
            justIcon.setVisibleOrGone(iconRes != null && text == null)
            justMessage.setVisibleOrGone(iconRes == null && text != null)
            iconWithMessageContainer.setVisibleOrGone(iconRes != null && text != null)

            if (iconRes != null) {
                (if (text == null) justIcon else iconWithMessageIcon).setImageResource(iconRes)
            }
            if (text != null) {
                (if (iconRes == null) justMessage else iconWithMessageText).text = text
            }
        }
    }
}
