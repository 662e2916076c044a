/*
 * Sizes a rounded gallery image from its pixel size and the widest width it has been offered, and
 * gives narrow images small fixed corners. setImageData stores the data, resets the width memory
 * and the corner flag, and requests layout. onMeasure then computes the size and sets
 * isFixedCorners. setCornerRadiiDp reads that flag, so the radii it applies follow the most recent
 * measurement.
 */
package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import com.yandex.messaging.R
import messaging.gallery.CornerRadii
import kotlin.math.max
import kotlin.math.min

class GalleryRoundImageView : RoundImageView {

    data class GalleryImageData(
        val width: Int,
        val height: Int,
        val canBeSmall: Boolean
    )

    private var maxWidth = 0
    private var imageData: GalleryImageData? = null
    var isFixedCorners: Boolean = false
        private set
    private val fixedCornerRadii = CornerRadii(4, 4, 4, 4)
    private val attachmentCornerRadius = resources.getDimensionPixelSize(
        R.dimen.timeline_message_corner_radius_attachment
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val data = imageData ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // maxWidth only grows until the next setImageData, so a later, narrower spec does not
        // shrink the image.
        maxWidth = max(MeasureSpec.getSize(widthMeasureSpec), maxWidth)

        if (!data.canBeSmall) {
            isFixedCorners = false
            // Images that cannot be small are measured as squares with sides of maxWidth.
            val dimension = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            super.onMeasure(dimension, dimension)
            return
        }

        val dataWidth = data.width
        val dataHeight = data.height
        val measuredWidth = maxWidth
        val targetWidth: Int
        val measuredHeight: Int
        // A narrow image keeps its own width and gets fixed corner radii
        if (dataWidth < maxWidth - attachmentCornerRadius * 2) {
            isFixedCorners = true
            targetWidth = dataWidth
            // Example: with maxWidth 300 and radius 10, a 200x100 image is under 280, so it is
            // measured 200 by 100.
            measuredHeight = min(dataHeight, measuredWidth)
        } else {
            isFixedCorners = false
            val ratio = dataWidth.toFloat() / dataHeight.toFloat()
            // Wide images keep their aspect ratio at full width, so 600x300 gives ratio 2 and
            // height 150. Square and tall images have their height capped at maxWidth.
            measuredHeight = if (ratio > 1f) {
                (measuredWidth / ratio).toInt()
            } else {
                min(dataHeight, measuredWidth)
            }
            targetWidth = measuredWidth
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun setCornerRadiiDp(cornerRadii: CornerRadii) {
        if (isFixedCorners) {
            super.setCornerRadiiDp(fixedCornerRadii)
        } else {
            super.setCornerRadiiDp(cornerRadii)
        }
    }

    fun setImageData(newData: GalleryImageData) {
        // Data equal field by field, as the data class compares it, causes no reset and no new
        // layout.
        if (newData != imageData) {
            maxWidth = 0
            isFixedCorners = false
            imageData = newData
            requestLayout()
        }
    }
}
