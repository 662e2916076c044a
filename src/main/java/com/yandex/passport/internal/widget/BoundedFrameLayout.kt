/*
 * Caps the area its children get by turning any space beyond passport_maxWidth and
 * passport_maxHeight into equal padding on both sides, recomputed on every measure pass. Without
 * those attributes the limits are Float.MAX_VALUE, so the padding the view had at construction is
 * kept.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.passport.R

class BoundedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val maxWidth: Float
    private val maxHeight: Float
    private val initialPaddingX: Int = paddingLeft
    private val initialPaddingY: Int = paddingTop

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.PassportBoundedFrameLayout, 0, 0)
        maxWidth = array.getDimension(R.styleable.PassportBoundedFrameLayout_passport_maxWidth, Float.MAX_VALUE)
        maxHeight = array.getDimension(R.styleable.PassportBoundedFrameLayout_passport_maxHeight, Float.MAX_VALUE)
        array.recycle()
        clipToPadding = false
        clipChildren = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a 1200 px wide spec with an 800 px maximum gives 200 px of padding on the
        // left and right; a spec at or under the maximum falls back to the initial left padding.
        val paddingX = if (totalWidth > maxWidth) ((totalWidth - maxWidth) / 2).toInt() else initialPaddingX

        val totalHeight = MeasureSpec.getSize(heightMeasureSpec)
        val topBottomWindowPadding = totalHeight
        val paddingY = if (topBottomWindowPadding > maxHeight) ((topBottomWindowPadding - maxHeight) / 2).toInt() else initialPaddingY

        setPadding(paddingX, paddingY, paddingX, paddingY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
