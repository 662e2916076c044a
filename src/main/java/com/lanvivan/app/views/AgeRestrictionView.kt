/*
 * A small label showing the eighteenPlus string, styled entirely in code. It uses 12sp text in the
 * theme's secondary text color, a rounded background drawable tinted with that same color, and a
 * few dp of padding. Accessibility services ignore it.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.lanvivan.R
import com.lanvivan.common.android.ColorStateUtils
import com.lanvivan.common.android.ContextColors
import com.lanvivan.common.android.setPaddings

class AgeRestrictionView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        // Wrap-content params let the label size to its text when it is added from code without
        // params; a parent that supplies its own params replaces these.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        textSize = 12f
        text = context.getText(R.string.eighteenPlus)

        val color = ContextColors.getAttrColor(context, android.R.attr.textColorSecondary)
        setTextColor(color)
        background = AppCompatResources.getDrawable(context, R.drawable.shape_rect_stroke_1dp_rounded_4dp)
        // Tinting the background with the text color keeps the outline and the text matched under
        // any theme.
        backgroundTintList = ColorStateUtils.colorStateListOf(color)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        setPaddings(
            left = ContextColors.dpToPx(4),
            right = ContextColors.dpToPx(4),
            top = ContextColors.dpToPx(2),
            bottom = ContextColors.dpToPx(2),
        )
    }
}
