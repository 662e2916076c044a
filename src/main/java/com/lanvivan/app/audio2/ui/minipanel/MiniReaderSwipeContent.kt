/*
 * Lays out the reader swipe content as a horizontal row sized to its children and centred
 * vertically. It differs from the player row by adding its own padding.
 */
package com.lanvivan.app.audio2.ui.minipanel

import com.lanvivan.databinding.ViewMiniReaderSwipeContentBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.viewBinding
import kotlin.jvm.JvmOverloads

class MiniReaderSwipeContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding by viewBinding(ViewMiniReaderSwipeContentBinding::inflate)

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_VERTICAL
        // The padding is 8dp on both sides, 6dp on top and 7dp at the bottom, each converted to
        // pixels before setPaddings receives them in left, top, right, bottom order.
        val horisontalPadding = DimensionUtils.dpToPx(8)
        val topPadding = DimensionUtils.dpToPx(6)
        val bottomPadding = DimensionUtils.dpToPx(7)
        setPaddings(
            horisontalPadding,
            topPadding,
            horisontalPadding,
            bottomPadding
        )
    }
}
