/*
 * Shows a bitmap with rounded corners, then fades its view from transparent to opaque with a
 * decelerating curve over a fixed duration.
 */
package com.lanvivan.utils

import android.graphics.Bitmap
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import com.nostra13.universalimageloader.core.assist.LoadedFrom
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.imageaware.ImageAware

class RoundedBitmapFadeInDisplayer(radius: Int, private val durationMillis: Int) :
    RoundedBitmapDisplayer(radius) {

    private fun animate(imageView: View?, durationMillis: Int) {
        imageView?.let {
            val fadeImage: Animation = AlphaAnimation(0f, 1f)
            fadeImage.duration = durationMillis.toLong()
            fadeImage.interpolator = DecelerateInterpolator()
            it.startAnimation(fadeImage)
        }
    }

    /**
     * Fades in after every display whatever loadedFrom says, so bitmaps from the memory cache
     * animate too; when wrappedView is null, only the rounded bitmap is set.
     */
    override fun display(bitmap: Bitmap?, imageAware: ImageAware, loadedFrom: LoadedFrom?) {
        super.display(bitmap, imageAware, loadedFrom)
        animate(imageAware.wrappedView, durationMillis)
    }
}
