/*
 * A full-width vertical row whose inflated binding holds a count button and a progress bar, each
 * shown or hidden with an animation. setCount and setLoading both change the button's visibility,
 * so whichever runs last decides it. Click listeners set on the row go to the button instead.
 */
package com.lanvivan.app.views

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.setVisibilityAnimatedWithDefaults
import com.lanvivan.core.ui.utils.viewBindingPropertyWithAttach
import databinding.LayoutMoreButtonLoadingBinding

class MoreButtonLoadingView(
    context: Context,
) : LinearLayout(context) {

    val binding: LayoutMoreButtonLoadingBinding by viewBindingPropertyWithAttach(LayoutMoreButtonLoadingBinding::inflate)

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setCount(count: Int) {
        with(binding.buttonContainer.root) {
            setVisibilityAnimatedWithDefaults(count > 0)
            // With count 3 the label is the book_count plural for 3; a count of zero or less
            // clears the text while the button fades out.
            text = if (count > 0) resources.getQuantityString(
                R.plurals.book_count, count, count
            ) else null
        }
    }

    fun setLoading(isLoading: Boolean) {
        binding.buttonContainer.root.setVisibilityAnimatedWithDefaults(!isLoading)
        binding.progressBarMore.setVisibilityAnimatedWithDefaults(isLoading)
    }

    override fun setOnClickListener(clickListener: OnClickListener?) {
        binding.buttonContainer.root.setOnClickListener(clickListener)
    }
}
