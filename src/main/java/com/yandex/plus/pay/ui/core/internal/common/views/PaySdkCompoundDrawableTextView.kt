/*
 * Resizes a text view's compound drawables to a width and height set in XML, and can keep each
 * drawable's aspect ratio. The constructor reads the three settings into fields and then resizes
 * the drawables the superclass has already attached. setDrawableEnd runs the same resizing on a
 * drawable set later, so both paths share applyCompoundDrawableBounds and the stored fields.
 */
package com.yandex.plus.pay.ui.core.internal.common.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.plus.pay.ui.core.selrelia.mobile.R as AppResources

internal class PaySdkCompoundDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Requested size in pixels. Zero or less keeps the size the drawable's bounds already have.
     */
    private var drawableWidth: Int = 0
    private var drawableHeight: Int = 0
    /**
     * When true, one side is worked out from the other using the ratio of the drawable's current
     * bounds.
     */
    private var keepAspectRatio: Boolean = false

    init {
        with(
            context.obtainStyledAttributes(
                attrs,
                AppResources.styleable.PaySdkCompoundDrawableTextView,
                defStyleAttr, 0
            ),
            fun TypedArray.() {
                this@PaySdkCompoundDrawableTextView.drawableWidth = readDrawableWidth(this)
                this@PaySdkCompoundDrawableTextView.drawableHeight = readDrawableHeight(this)
                this@PaySdkCompoundDrawableTextView.keepAspectRatio = readKeepAspectRatio(this)
                // The TypedArray is recycled once the three reads are done, so it must not be read
                // after this line.
                recycle()
            },
        )

        // This call runs after the fields are set because the resizing depends on them. Drawables
        // declared in XML are attached by the superclass constructor before this block runs.
        applyCompoundDrawableBounds()
    }

    private fun readDrawableHeight(typedArray: TypedArray): Int =
        typedArray.getDimensionPixelSize(
            AppResources.styleable.PaySdkCompoundDrawableTextView_pay_sdk_drawableHeight,
            0
        )

    private fun readDrawableWidth(typedArray: TypedArray): Int =
        typedArray.getDimensionPixelSize(
            AppResources.styleable.PaySdkCompoundDrawableTextView_pay_sdk_drawableWidth,
            0
        )

    private fun readKeepAspectRatio(typedArray: TypedArray): Boolean =
        typedArray.getBoolean(
            AppResources.styleable.PaySdkCompoundDrawableTextView_pay_sdk_keepAspectRatio,
            false
        )

    private fun applyCompoundDrawableBounds() {
        // The array is in relative order: start, top, end, bottom. Empty slots are null and are
        // skipped.
        val compoundDrawables: Array<Drawable?> = compoundDrawablesRelative
        compoundDrawables.forEach { drawable ->
            drawable ?: return@forEach
            val bounds = drawable.bounds
            val intrinsicWidth = bounds.width()
            val intrinsicHeight = bounds.height()
            var width = drawableWidth.takeIf { it > 0 } ?: intrinsicWidth
            var height = drawableHeight.takeIf { it > 0 } ?: intrinsicHeight

            // Zero-height bounds skip this step, which avoids dividing by zero. The larger side is
            // kept and the other is derived, and a tie keeps the height. For example, 24x12 bounds
            // with width 48 and height 0 give 48x12, then height 48/2.0=24, so 48x24. With 32x32
            // requested, the width becomes 64.
            if (keepAspectRatio && intrinsicHeight > 0) {
                val aspectRatio = intrinsicWidth.toDouble() / intrinsicHeight
                if (width > height) {
                    height = (width / aspectRatio).toInt()
                } else {
                    width = (height * aspectRatio).toInt()
                }
            }
            // Left and top are kept and only the size changes.
            bounds.right = bounds.left + width
            bounds.bottom = bounds.top + height
            drawable.bounds = bounds
        }

        // Setting the same drawables again makes the view use the new bounds. This setter keeps
        // the sizes just applied.
        setCompoundDrawablesRelative(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3],
        )
    }

    /**
     * Clears the other three slots and puts the resource at the end at its intrinsic size. The
     * stored attributes then resize it.
     */
    fun setDrawableEnd(@DrawableRes drawableRes: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
        applyCompoundDrawableBounds()
    }
}
