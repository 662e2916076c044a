package images

import android.widget.ImageView

/**
 * Loads images by url into views or targets (the SDK's image loader; the app gives one backed by Coil).
 */
interface ImageLoader {

    /** Cancels what is loading into the view and clears it. */
    fun clearImage(target: ImageView)

    /** Cancels the load started for the target with [ImageLoadRequest.enqueue]. */
    fun dispose(target: ImageTarget)

    fun load(url: String): ImageLoadRequest
}
