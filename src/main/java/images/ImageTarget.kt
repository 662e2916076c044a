package images

import android.graphics.drawable.Drawable

/**
 * Receives the drawables of a load: the placeholder, then the image or the error drawable (null where the
 * request has none).
 */
interface ImageTarget {
    fun setDrawable(drawable: Drawable?)
}
