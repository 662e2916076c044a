/*
 * Body view of the next-episode sheet. It shows the given episode title and forwards clicks on
 * next_episode_button to onButtonClickListener.
 */
package com.lanvivan.feature.reader2.serial.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.onClick
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.reader2.serial.R as SerialResources
import com.lanvivan.feature.reader2.serial.databinding.ViewOpenNextEpisodeReader2Binding

class OpenNextEpisodeView(
    context: Context,
    episodeTitle: String,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The sheet factory sets this after construction. If it is still null when the button is
     * clicked, the click is ignored.
     */
    var onButtonClickListener: (() -> Unit)? = null
    private val binding by viewBinding(ViewOpenNextEpisodeReader2Binding::inflate)

    init {
        binding.episodeTitle.text = episodeTitle
        onClick(SerialResources.id.next_episode_button, ::onNextButtonClicked)
    }

    private fun onNextButtonClicked(v: View) {
        onButtonClickListener?.invoke()
    }
}
