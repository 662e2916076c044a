package com.lanvivan.utils

import android.graphics.Bitmap
import com.nostra13.universalimageloader.core.assist.LoadedFrom
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.imageaware.ImageAware
import kotlin.math.roundToInt

/**
 * Rounds the corners like RoundedBitmapDisplayer, after scaling the bitmap to desiredSize pixels
 * wide with its aspect ratio kept, so the radius is the same on every image. A desiredSize of 0
 * keeps the bitmap as loaded.
 */
class CustomRoundedBitmapDisplayer(cornerRadius: Int, private val desiredSize: Int) :
    RoundedBitmapDisplayer(cornerRadius) {

    override fun display(bitmap: Bitmap, imageAware: ImageAware, loadedFrom: LoadedFrom?) {
        val scaled = if (desiredSize > 0 && bitmap.width != desiredSize) {
            val height = (bitmap.height * desiredSize / bitmap.width.toFloat()).roundToInt().coerceAtLeast(1)
            Bitmap.createScaledBitmap(bitmap, desiredSize, height, true)
        } else {
            bitmap
        }
        super.display(scaled, imageAware, loadedFrom)
    }
}
