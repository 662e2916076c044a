/*
 * Clips a LinearLayout's drawing to a rounded rectangle whose four corner radii come from the
 * RoundCornersLayout styleable attributes. The radii are read once at construction. onSizeChanged
 * rebuilds the clip path to the current width and height, and draw applies it before the layout
 * paints itself and its children. The clipping matches RoundCornersFrameLayout, with only the base
 * class differing.
 */
package com.yandex.plus.home.feature.webviews.internal.layout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.yandex.plus.home.core.design.R
import app.parcel.withStyledAttributes

/**
* [LinearLayout] with layout corners clipping.
*/
internal class RoundCornersLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val clipPath = Path()

    /**
     * Read once from the XML attributes; a corner with no attribute gets a radius of 0f, a square
     * corner.
     */
    private val cornerRadii = withStyledAttributes(
        attrs,
        R.styleable.RoundCornersLayout,
    ) {
        readCornerRadii(it)
    }

    override fun draw(canvas: Canvas) {
        // The clip is set before super.draw, so the background and every child row are trimmed to
        // the rounded outline.
        canvas.clipPath(clipPath)
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path must be cleared first because addRoundRect adds to it; skipping this would
        // leave the previous size's outline in the clip.
        clipPath.reset()
        // Example: a 300x120 view with a bottom-left radius of 24 and the other radii 0 gets a
        // rectangle from (0,0) to (300,120) rounded only at the bottom left.
        clipPath.addRoundRect(
            0f, 0f,
            w.toFloat(), h.toFloat(),
            cornerRadii,
            Path.Direction.CW,
        )
    }

    private companion object {
        /**
         * Each corner attribute falls back to 0f when absent, so an unset corner is drawn square.
         */
        fun readCornerRadii(typedArray: TypedArray): FloatArray {
            val topLeftRadius = typedArray.getDimension(
                R.styleable.RoundCornersLayout_plus_sdk_topLeftRadius,
                0f,
            )

            val topRightRadius = typedArray.getDimension(
                R.styleable.RoundCornersLayout_plus_sdk_topRightRadius,
                0f,
            )

            val bottomLeftRadius = typedArray.getDimension(
                R.styleable.RoundCornersLayout_plus_sdk_bottomLeftRadius,
                0f,
            )

            val bottomRightRadius = typedArray.getDimension(
                R.styleable.RoundCornersLayout_plus_sdk_bottomRightRadius,
                0f,
            )

            // addRoundRect expects 8 values, an x and y radius per corner, so each radius is
            // repeated. Order: top-left, top-right, then bottom-right, bottom-left.
            val corners = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
            return corners
        }
    }
}
