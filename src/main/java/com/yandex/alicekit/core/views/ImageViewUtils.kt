package com.yandex.alicekit.core.views

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Sets an image view's picture. Written from its callers (PinnedMessageBrick) with only the members
 * they call.
 */
object ImageViewUtils {

    @JvmStatic
    fun setImageResource(imageView: ImageView, @DrawableRes resId: Int) = imageView.setImageResource(resId)

    /** A null drawable clears the picture. */
    @JvmStatic
    fun setImage(imageView: ImageView, drawable: Drawable?) = imageView.setImageDrawable(drawable)
}

/** The picture as a drawable; null clears it. */
fun ImageView.setImage(drawable: Drawable?) = setImageDrawable(drawable)
