/*
 * A TextView that resizes its compound drawables to sizes set in XML attributes. The init block
 * reads the width, the height and an aspect-ratio flag from the styleable, then applies them once.
 * setDrawableEnd replaces the drawables with a single end drawable at its intrinsic bounds and
 * applies the sizes again, because the new drawable starts at its own size.
 */
package com.yandex.plus.pay.ui.core.internal.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView
import com.yandex.plus.pay.ui.core.R

internal class PaySdkCompoundDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Pixel width from pay_sdk_drawableWidth, where 0 (the default) keeps each drawable's current
     * width; height follows the same rule.
     */
    private val drawableWidth: Int
    private val drawableHeight: Int
    private val keepAspectRatio: Boolean

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.PaySdkCompoundDrawableTextView,
            defStyleAttr,
            defStyleRes,
        )
        drawableWidth = array.readDrawableWidth()
        drawableHeight = array.readDrawableHeight()
        keepAspectRatio = array.readKeepAspectRatio()
        // The styled attributes must be recycled after reading, so all three fields are read
        // before this call.
        array.recycle()
        applyDrawableSize()
    }

    fun setDrawableEnd(drawableRes: Int) {
        // Clears the start, top and bottom slots and gives the end drawable its intrinsic bounds,
        // which applyDrawableSize then overrides.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
        applyDrawableSize()
    }

    private fun applyDrawableSize() {
        val drawables = compoundDrawablesRelative

        drawables.filterNotNull().forEach { drawable ->
            val originBounds = drawable.bounds
            val originWidth = originBounds.width()
            val originHeight = originBounds.height()
            var resultWidth = if (drawableWidth > 0) drawableWidth else originWidth
            var resultHeight = if (drawableHeight > 0) drawableHeight else originHeight
            // With the flag on, the larger requested side wins and the other side follows the
            // drawable's current proportions. For example, a 20x10 drawable with width 40 and
            // height 0 gives 40/2.0 = 20 for the height. The step is skipped when originHeight is
            // 0, which avoids dividing by zero.
            if (keepAspectRatio && originHeight > 0) {
                val aspectRatio = originWidth.toDouble() / originHeight
                if (resultWidth > resultHeight) {
                    resultHeight = (resultWidth / aspectRatio).toInt()
                } else {
                    resultWidth = (resultHeight * aspectRatio).toInt()
                }
            }
            // The left and top edges stay where they are; only the right and bottom edges move.
            originBounds.right = originBounds.left + resultWidth
            originBounds.bottom = originBounds.top + resultHeight
            drawable.bounds = originBounds
        }

        // The drawables are set again so the view lays them out with the new bounds; the indices
        // are start, top, end and bottom, as in compoundDrawablesRelative.
        setCompoundDrawablesRelative(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3],
        )
    }

    private fun TypedArray.readDrawableHeight(): Int {
        return getDimensionPixelSize(
            R.styleable.PaySdkCompoundDrawableTextView_pay_sdk_drawableHeight,
            0,
        )
    }

    private fun TypedArray.readDrawableWidth(): Int {
        return getDimensionPixelSize(
            R.styleable.PaySdkCompoundDrawableTextView_pay_sdk_drawableWidth,
            0,
        )
    }

    private fun TypedArray.readKeepAspectRatio(): Boolean {
        return getBoolean(
            R.styleable.PaySdkCompoundDrawableTextView_pay_sdk_keepAspectRatio,
            false,
        )
    }
}
