/*
 * Body view of the end-of-episode sheet, with a single button whose label depends on
 * enableNotifications. A click calls the same onButtonClickListener whichever label is shown, so
 * the caller decides what the click means.
 */
package com.lanvivan.feature.reader2.serial.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.reader2.serial.databinding.ViewEndOfEpisodeReader2Binding

class EndOfEpisodeView(
    context: Context,
    attrs: AttributeSet? = null,
    enableNotifications: Boolean,
) : FrameLayout(context, attrs) {

    /**
     * The sheet factory assigns this after construction. While it is null, a click on the button
     * does nothing.
     */
    var onButtonClickListener: (() -> Unit)? = null
    private val binding by viewBinding(ViewEndOfEpisodeReader2Binding::inflate)

    init {
        binding.button.text =
            if (enableNotifications) {
                resources.getString(StringResources.string.enable_notifications)
            } else {
                resources.getString(StringResources.string.ok_button)
            }
        binding.button.setOnClickListener(::onButtonClicked)
    }

    private fun onButtonClicked(v: View) {
        onButtonClickListener?.invoke()
    }
}
