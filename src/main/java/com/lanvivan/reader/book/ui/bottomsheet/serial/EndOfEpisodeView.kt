/*
 * A bottom-sheet body view whose button shows either the enable-notifications label or the OK
 * label, chosen once at construction, and forwards clicks to a callback.
 */
package com.lanvivan.reader.book.ui.bottomsheet.serial

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewEndOfEpisodeBinding

class EndOfEpisodeView(
    context: Context,
    attrs: AttributeSet? = null,
    enableNotifications: Boolean,
) : FrameLayout(context, attrs) {

    private val binding by viewBinding(ViewEndOfEpisodeBinding::inflate)
    var onButtonClickListener: (() -> Unit)? = null

    init {
        binding.endEpisodeButton.text = if (enableNotifications) {
            resources.getString(StringResources.string.enable_notifications)
        } else {
            resources.getString(StringResources.string.ok_button)
        }
        // The listener is read when the click happens, so it can be assigned after construction;
        // while it is null, clicks do nothing.
        binding.endEpisodeButton.setOnClickListener { onButtonClickListener?.invoke() }
    }
}
