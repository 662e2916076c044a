package images

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * One image to load: set it up with the builder calls, then show it in a view, hand it to a target, or await it.
 */
interface ImageLoadRequest {

    fun into(target: ImageView)

    suspend fun await(): Drawable

    fun enqueue(target: ImageTarget)

    fun disableCrossfade(): ImageLoadRequest

    fun placeholder(drawable: Drawable): ImageLoadRequest
}
