/*
 * Rounded button whose text, colours and label come from XML attributes, and which swaps its label
 * for a progress spinner while loading. Init fixes size, background and padding, then applies the
 * attributes. On Onyx devices it also turns off hardware acceleration and adds an outline.
 * setLoading is the only runtime control and toggles both enabled state and visibility.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.platform.DeviceInfo
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.databinding.ViewSyncContentButtonBinding
import com.lanvivan.core.ui.utils.disableHardwareAcceleration
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.showIf
import com.lanvivan.core.ui.utils.viewBinding

class SyncContentButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding by viewBinding(ViewSyncContentButtonBinding::inflate)

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        background = AppCompatResources.getDrawable(context, R.drawable.bg_rect_rounded_48dp)
        setPadding(12.dp, 6.dp, 12.dp, 6.dp)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.SyncContentButton,
            0,
            0
        ).apply {

            with(binding) {
                // Tints the rounded background set above; getColorStateList gives null when the
                // attribute is absent, leaving it untinted.
                backgroundTintList = getColorStateList(R.styleable.SyncContentButton_buttonColor)

                // Without a textColor attribute the label falls back to transparent.
                buttonText.setTextColor(getColor(R.styleable.SyncContentButton_textColor, Color.TRANSPARENT))
                buttonText.text = getString(R.styleable.SyncContentButton_text)

                // The spinner reuses the text colour so it matches the label it replaces.
                progressBar.indeterminateTintList = getColorStateList(R.styleable.SyncContentButton_textColor)

                recycle()
            }
        }

        // For devices DeviceInfo flags as Onyx, both this view and its progress bar render in
        // software, and a 1dp stroke is drawn as foreground.
        if (DeviceInfo.isOnyxDevice) {
            binding.progressBar.disableHardwareAcceleration()
            disableHardwareAcceleration()
            foreground = AppCompatResources.getDrawable(context, R.drawable.shape_rect_stroke_1dp_rounded_48dp)
        }
    }

    fun setLoading(isLoading: Boolean) {
        // Disabled while loading, so taps are ignored until setLoading(false).
        isEnabled = !isLoading
        with(binding) {
            buttonText.showIf(!isLoading)
            progressBar.setVisible(isLoading)
        }
    }
}
