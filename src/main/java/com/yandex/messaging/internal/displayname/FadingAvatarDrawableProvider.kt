/*
 * Creates avatar drawables as FadingDrawable wrappers around one bitmap, its optional placeholder
 * and the ImageManager.From source. The bitmap is prepared for drawing once, at construction.
 */
package com.yandex.messaging.internal.displayname

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.yandex.images.FadingDrawable
import com.yandex.images.ImageManager

class FadingAvatarDrawableProvider protected constructor(
    private val from: ImageManager.From,
    private val placeholder: Drawable?,
    private val bitmap: Bitmap
) : AvatarDrawableProvider {

    /**
     * Passed to each new drawable and then set to true, so only the first drawable gets false.
     */
    private var drawn = false

    init {
        bitmap.prepareToDraw()
    }

    override fun createDrawable(context: Context): BitmapDrawable {
        return FadingDrawable(context, bitmap, placeholder, from, drawn).also {
            drawn = true
        }
    }
}
