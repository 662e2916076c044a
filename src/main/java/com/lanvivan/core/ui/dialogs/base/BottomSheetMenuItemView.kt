/*
 * Builds a full-width horizontal menu row whose title and icon come from a view binding. They are
 * set either from XML attributes when the view is inflated or later through setTitleAndIcon. The
 * init block first applies the theme's selectable background for touch feedback. It then reads the
 * styled attributes and finally gives the row a button role for accessibility.
 */
package com.lanvivan.core.ui.dialogs.base

import accessibility.setButtonRole
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.R as AppResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.databinding.ViewLayoutBottomSheetMenuItemBinding
import com.lanvivan.core.ui.utils.viewBinding

@SuppressLint("ResourceType")
class BottomSheetMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewLayoutBottomSheetMenuItemBinding by viewBinding(
        ViewLayoutBottomSheetMenuItemBinding::inflate
    )

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // With resolveRefs true, references are followed, so resourceId names the actual drawable;
        // if the attribute is missing, resourceId stays 0 and setBackgroundResource(0) clears the
        // background.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            AppResources.attr.selectableItemBackground,
            typedValue,
            true
        )
        setBackgroundResource(typedValue.resourceId)

        // When either attribute is absent from the XML, the TypedArray returns null, leaving an
        // empty title or no icon until setTitleAndIcon is called.
        context.obtainStyledAttributes(attrs, UiResources.styleable.BottomSheetMenuItemView, 0, 0).apply {
            binding.title.text = getString(UiResources.styleable.BottomSheetMenuItemView_bottomSheetMenuItemText)
            binding.icon.setImageDrawable(
                getDrawable(UiResources.styleable.BottomSheetMenuItemView_bottomSheetMenuItemIcon)
            )
            // Recycling must come after both reads, because the TypedArray may not be used once it
            // is recycled.
            recycle()
        }

        setButtonRole(this)
    }

    /**
     * Replaces whatever the XML attributes supplied; the title string is resolved through this
     * view's context.
     */
    fun setTitleAndIcon(@StringRes titleRes: Int, @DrawableRes drawableRes: Int) {
        binding.title.text = context.getString(titleRes)
        binding.icon.setImageResource(drawableRes)
    }
}
