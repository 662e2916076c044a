// Stand-in for divkit's DivImageLoader (the rendering library can't be had here): what loads a layout's images.
package com.yandex.div.core.images

interface DivImageLoader {
    /** Whether a returned [LoadReference] really stops its load. */
    fun supportsCancellation(): Boolean

    fun loadBitmap(imageUrl: String, callback: ImageDownloadCallback): LoadReference

    fun loadDrawable(imageUrl: String, callback: ImageDownloadCallback): LoadReference
}
