/*
 * Declares a callback-based image loading contract; a request bundles a context, the book Image
 * and the target ImageView.
 */
package image

import android.content.Context
import android.widget.ImageView
import com.lanvivan.reader.book.model.Image

interface ImageLoader {

    fun loadImage(request: ImageRequest, onSuccess: () -> Unit, onError: () -> Unit, onCancel: () -> Unit)

    class ImageRequest(
        private val context: Context,
        val image: Image,
        val target: ImageView
    )
}
