package image.loader

import android.graphics.Bitmap
import android.net.Uri
import app.image.display.ImageAware
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.c_2
import com.nostra13.universalimageloader.core.d_2
import listener.ImageLoadingListener

internal class UniversalImageLoader(
    private val imageLoader: d_2,
    override val tag: String
) : ImageLoader {

    override fun stop() {
        imageLoader.o()
    }

    override fun cancelLoad(imageAware: ImageAware) {
        imageLoader.a(imageAware)
        // Logging runs only when a tag is present; the message is built lazily inside the lambda.
        tag?.logDebug { "cancel(): id = ${imageAware.id}" }
    }

    override fun loadImage(
        uri: String,
        imageAware: ImageAware,
        onSuccess: (Bitmap) -> Unit,
        onError: (Throwable?) -> Unit,
        noScale: Boolean
    ) {
        val options = c_2.b_2()
            .w(!uri.isLocalPath())
            .z(if (noScale) ImageScaleType.NONE else ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .u()
        imageLoader.g(uri, imageAware, options, ImageLoadingListener(onSuccess, onError, uri))
        tag?.logDebug { "load(): id = ${imageAware.id}" }
    }

    /**
     * A string with no scheme parses to a null scheme and is treated as non-local.
     */
    private fun String.isLocalPath() = Uri.parse(this).scheme?.startsWith("file") ?: false
}
