/*
 * Builds a FrameLayout with two reaction buttons from a view-binding layout and forwards each tap
 * to a caller-set callback as that button's own label string. Setup runs once in init: backgrounds
 * are swapped for drawables only on Onyx devices, and the header is marked as an accessibility
 * heading.
 */
package com.lanvivan.app.book2.views

import a11y.setHeading
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewAddImpressionButtonsBinding
import app.platform.DeviceInfo
import androidx.appcompat.content.res.AppCompatResources

class ImpressionButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: ViewAddImpressionButtonsBinding by viewBinding(ViewAddImpressionButtonsBinding::inflate)

    /**
     * Checked at click time, so it can be set after construction; while it is null, taps do
     * nothing.
     */
    var onAddImpressionClick: ((String) -> Unit)? = null

    init {
        applyBackgrounds()
        setupButtons()
        configureHeader()
    }

    private fun applyBackgrounds() {
        // On other devices the layout keeps the backgrounds it was inflated with.
        if (DeviceInfo.isOnyxDevice()) {
            binding.root.applyLayoutBackground()
            binding.addImpressionLike.applyButtonBackground()
            binding.addImpressionDislike.applyButtonBackground()
        }
    }

    private fun Button.applyButtonBackground() {
        background = AppCompatResources.getDrawable(context, R.drawable.bg_book_buttons_btn)
        // Clearing the tint stops a theme tint from recoloring the drawable.
        backgroundTintList = null
    }

    private fun LinearLayout.applyLayoutBackground() {
        background = AppCompatResources.getDrawable(context, R.drawable.bg_book_buttons_impressions)
        backgroundTintList = null
    }

    private fun configureHeader() {
        // This flag excludes only the container itself, so its children, including the header,
        // stay visible to accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        binding.header.setHeading()
    }

    private fun setupButtons() {
        binding.addImpressionLike.text = "\uD83D\uDC4D"
        binding.addImpressionDislike.text = "\uD83D\uDC4E"

        // One listener serves both buttons and picks the value by view id; each value matches the
        // text set above, so the two must change together.
        val listener = View.OnClickListener { view ->
            onAddImpressionClick?.let {
                when (view.id) {
                    binding.addImpressionDislike.id -> it("\uD83D\uDC4E")
                    binding.addImpressionLike.id -> it("\uD83D\uDC4D")
                }
            }
        }

        binding.addImpressionLike.setOnClickListener(listener)
        binding.addImpressionDislike.setOnClickListener(listener)
    }

    companion object
}
