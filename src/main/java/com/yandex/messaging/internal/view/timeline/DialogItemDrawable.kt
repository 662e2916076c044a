/*
 * Base drawable for timeline message backgrounds. It turns a packed per-corner size code into
 * pixel corner radii and hands them to a subclass through setCorners. Setting bounds first stores
 * the height. The resulting onBoundsChange runs updateRadii, which looks up each corner's size,
 * caps it and passes the radii to updateCorners. updateCorners arranges the four radii into the
 * eight-value x/y array for the current layout direction. A layout direction change reruns only
 * that last step, using the cached radii.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.res.Resources
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import asserts.Assertions
import com.yandex.messaging.R

abstract class DialogItemDrawable(
    resources: Resources,
    private val itemType: Int
) : Drawable() {

    private val singleLineHeight: Int
    /**
     * Pixel radii indexed by size code: 0 big, 1 medium, 2 small, 3 attachment; a code nibble must
     * be 0..3 to index into this array.
     */
    private val cornerSizes = IntArray(4)
    /**
     * Final radius for each logical corner 0..3, cached so that a layout direction change can
     * remap the corners without recomputing them.
     */
    private val cornerRadii = FloatArray(4)

    protected val outlineWidth: Int

    /**
     * Height from the last setBounds call, read by getCornerRadius.
     */
    private var height = 0

    /**
     * Drawable with different radii in each corner. Set [itemType] equals to packed [cornerSizes]
     * indices using [packRadiiTypes].
     */
    init {
        val bigRadius = resources.getDimensionPixelSize(
                R.dimen.timeline_message_corner_radius_big
        )
        val mediumRadius = resources.getDimensionPixelSize(
                R.dimen.timeline_message_corner_radius_medium
        )
        val smallRadius = resources.getDimensionPixelSize(
                R.dimen.timeline_message_corner_radius_small
        )
        val attachRadius = resources.getDimensionPixelSize(
                R.dimen.timeline_message_corner_radius_attachment
        )

        cornerSizes.run {
            this[0] = bigRadius
            this[1] = mediumRadius
            this[2] = smallRadius
            this[3] = attachRadius
        }

        outlineWidth = resources.getDimensionPixelSize(
            R.dimen.timeline_message_stroke_width
        )

        singleLineHeight = resources.getDimensionPixelSize(
            R.dimen.timeline_message_single_line_height
        )
    }

    private fun getCornerRadius(corner: Int): Int {
        val shift = corner * 4
        // Corner n reads bits 4n..4n+3; for itemType 0x1220, corner 1 gives (0x1220 shr 4) and 0xf
        // = 2, the small radius.
        val cornerSizeIndex = (itemType shr shift) and 0xf
        val cornerSize = cornerSizes[cornerSizeIndex]
        // Items taller than a single line never get more than the medium radius.
        return if (height > singleLineHeight) {
            cornerSize.coerceAtMost(cornerSizes[1])
        } else {
            cornerSize
        }
    }

    private fun updateCorners(layoutDirection: Int) {
        val isLtr = layoutDirection != View.LAYOUT_DIRECTION_RTL
        val leftIndex = if (isLtr) 0 else 1
        val rightIndex = if (leftIndex == 0) 1 else 0
        val upperLeftIndex = if (isLtr) 2 else 3
        val upperRightIndex = if (upperLeftIndex == 2) 3 else 2

        // Slots follow the top-left, top-right, bottom-right, bottom-left order of
        // Path.addRoundRect and GradientDrawable. LTR maps corners 0, 1, 2, 3 to those slots, and
        // RTL swaps 0 with 1 and 2 with 3, mirroring the shape.
        setCorners(
            floatArrayOf(
                cornerRadii[leftIndex],
                cornerRadii[leftIndex],
                cornerRadii[rightIndex],
                cornerRadii[rightIndex],
                cornerRadii[upperLeftIndex],
                cornerRadii[upperLeftIndex],
                cornerRadii[upperRightIndex],
                cornerRadii[upperRightIndex]
            )
        )
    }

    private fun updateRadii(bounds: Rect) {
        bounds.set(bounds)
        // Half the shorter side keeps opposite corners from overlapping; bounds of 100x30 cap
        // every radius at 15.
        val minRadius = bounds.width().coerceAtMost(bounds.height()) / 2f
        for (i in 0 until 4) {
            cornerRadii[i] = minOf(minRadius, getCornerRadius(i).toFloat())
        }
        updateCorners(DrawableCompat.getLayoutDirection(this))
    }

    abstract fun setCorners(corners: FloatArray)

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateRadii(bounds)
    }

    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        updateCorners(layoutDirection)
        // Returning true tells the framework that the drawable changed and needs a redraw.
        return true
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // Stored before super.setBounds because that call triggers onBoundsChange, whose radii
        // depend on this height.
        height = bottom - top
        super.setBounds(left, top, right, bottom)
    }

    companion object {
        /**
         * Packs array of each corner radius into an integer: each corner uses its own 4 bits.
         * Each element of radiiTypes array should be less than 0xf.
         */
        fun packRadiiTypes(radiiTypes: IntArray): Int {
            val arraySize = 4
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("Invalid array size", arraySize, radiiTypes.size)
            }
            // Starts from the last element and shifts left by 4 bits per step, so element i ends
            // in bits 4i..4i+3; [0, 2, 2, 1] packs to 0x1220.
            var packed = radiiTypes[arraySize - 1]
            for (i in (0 until arraySize - 1).reversed()) {
                packed = (packed shl 4) + radiiTypes[i]
            }
            return packed
        }
    }
}
