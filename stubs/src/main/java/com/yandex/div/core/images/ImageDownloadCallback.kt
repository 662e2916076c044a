// Stand-in for divkit's image download callback (the rendering library can't be had here): told once
// of each load's result.
package com.yandex.div.core.images

import android.graphics.drawable.Drawable

open class ImageDownloadCallback {
    open fun onSuccess(bitmap: CachedBitmap) = Unit

    open fun onSuccess(drawable: Drawable) = Unit

    open fun onError() = Unit
}
