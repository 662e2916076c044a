package com.yandex.passport.internal.badges

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.core.view.children
import com.google.android.material.R
import com.google.android.material.chip.ChipGroup

@SuppressLint("RestrictedApi")
internal class MaxLinesChipGroup @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.chipGroupStyle,
) : ChipGroup(context, attrs, defStyleAttr) {

    /**
     * Int.MAX_VALUE means no row limit; maxHeight is computed as a Long, so it does not overflow
     * then.
     */
    var maxLines: Int = Int.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxChildHeight = children.map { it.measuredHeight }.maxOrNull() ?: 0
        // Assumes every row is as tall as the tallest chip. Example: 32px chips, maxLines 2,
        // lineSpacing 8, padding 0 gives 32*2+8 = 72.
        val maxHeight = maxChildHeight.toLong() * maxLines + lineSpacing.toLong() * (maxLines - 1) + paddingTop + paddingBottom
        // Drop trailing chips until the group fits into maxLines rows.
        while (measuredHeight > maxHeight && childCount > 0) {
            // Removed in layout to avoid another layout request; the removed chip is gone until
            // the caller adds it again.
            removeViewInLayout(getChildAt(childCount - 1))
            // Measures again after each removal so the loop sees the new height; stops when empty.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
