/*
 * A frame layout that shows the next episode's title and passes a tap on its button on to a
 * callback that the owner sets.
 */
package com.lanvivan.reader.book.ui.bottomsheet.serial

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.setOnClickListenerById
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.databinding.ViewOpenNextEpisodeBinding

internal class OpenNextEpisodeView(
    context: Context,
    episodeTitle: String,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    private val binding: ViewOpenNextEpisodeBinding by viewBinding(ViewOpenNextEpisodeBinding::inflate)

    /**
     * The owner sets this after the view is built; while it is null, button taps do nothing.
     */
    var onButtonClickListener: (() -> Unit)? = null

    init {
        binding.nextEpisodeTitle.text = episodeTitle
        setOnClickListenerById(R.id.next_episode_button, ::onButtonClick)
    }

    /**
     * The tapped view is ignored, so every tap on the button runs the same callback.
     */
    private fun onButtonClick(view: View) {
        onButtonClickListener?.invoke()
    }
}
