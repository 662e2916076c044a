/*
 * A rounded horizontal pair of minus and plus controls with a divider between them. The view holds
 * no value itself. Callers register the click lambdas, change their own value, and then call
 * updateEnabledState with the current value and its bounds.
 */
package com.lanvivan.app.views

import accessibility.setButtonRole
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.lanvivan.R
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.viewBindingProperty
import com.lanvivan.databinding.ViewPlusMinusButtonBinding
import app.platform.DeviceInfo

/**
 *   A custom view that provides plus and minus buttons
 */
class PlusMinusButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding by viewBindingProperty(ViewPlusMinusButtonBinding::inflate)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        /**
         * Set the divider between the minus and plus buttons.
         */
        showDividers = SHOW_DIVIDER_MIDDLE
        // Insets the middle divider by 4dp at both of its ends.
        dividerPadding = dpToPx(4)
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_plus_minus_button)

        // Clips children and the foreground to the view's outline.
        clipToOutline = true

        // Only Onyx devices get this custom ripple as the foreground; other devices keep the
        // default.
        if (DeviceInfo.isOnyxDevice()) {
            foreground = AppCompatResources.getDrawable(
                context, R.drawable.xbg_scedit_sources_custom_ripple
            )
        }

        setupLayouts()
    }

    private fun setupLayouts() {
        val decreaseLayout = binding.decreaseLayout
        decreaseLayout.setButtonRole()

        val increaseLayout = binding.increaseLayout
        increaseLayout.setButtonRole()
    }

    /**
     * For example, with current 5, min 5 and max 10, minus is disabled and plus is enabled. If min
     * equals max, both are disabled.
     */
    fun updateEnabledState(
        currentValue: Long, minValue: Long, maxValue: Long
    ) {
        binding.decreaseLayout.isEnabled = currentValue > minValue
        binding.increaseLayout.isEnabled = currentValue < maxValue
    }


    /**
     * Each call replaces any earlier listener on that side.
     */
    fun setOnMinusClickListener(clickListener: () -> Unit) {
        binding.decreaseLayout.setOnClickListener { clickListener() }
    }

    fun setOnPlusClickListener(clickListener: () -> Unit) {
        binding.increaseLayout.setOnClickListener { clickListener() }
    }
}
