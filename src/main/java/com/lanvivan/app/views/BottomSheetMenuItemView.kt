/*
 * Lays out a horizontal, vertically centered icon and title row with the theme's selectable
 * background. The constructor reads the title and icon from XML attributes, and setTitleAndIcon
 * can replace them later from resource ids.
 */
package com.lanvivan.app.views

import accessibility.AccessibilityUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanvivan.R
import com.lanvivan.common.android.viewBinding
import databinding.ViewLayoutBottomSheetMenuItemBinding

@SuppressLint("ResourceType")
class BottomSheetMenuItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewLayoutBottomSheetMenuItemBinding by viewBinding { layoutInflater, parent ->
        ViewLayoutBottomSheetMenuItemBinding.inflate(layoutInflater, parent)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // These params fill the parent's width, but params supplied when the view is added to a
        // parent replace them.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val typedValue = TypedValue()
        // With resolveRefs true, resourceId holds the drawable behind selectableItemBackground,
        // which gives the row its touch feedback.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.BottomSheetMenuItemView,
            0,
            0
        )
        // Attributes are read by raw index (title 1, icon 0), so they depend on the attribute
        // order in the BottomSheetMenuItemView styleable.
        binding.title.text = typedArray.getString(1)
        binding.icon.setImageDrawable(
            typedArray.getDrawable(
                0
            )
        )
        // The TypedArray is recycled only after both values are read and must not be used
        // afterwards.
        typedArray.recycle()

        AccessibilityUtils.setup(this)
    }

    /**
     * Overrides the XML values; both ids must name existing resources, or the lookups throw.
     */
    fun setTitleAndIcon(@StringRes titleId: Int, @DrawableRes iconId: Int) {
        binding.title.text = context.getString(titleId)
        binding.icon.setImageResource(iconId)
    }
}
