/*
 * Implements the div image loader on top of Coil. Every loader instance builds one Coil
 * ImageLoader with SVG and GIF decoders. Each load parses the URL into a Uri, enqueues a request
 * with hardware bitmaps turned off, and returns a LoadReference that disposes that request.
 * Listener classes turn Coil's success or error into calls on the div callback.
 */
package image.coil

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.ComponentRegistry
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.decode.GifDecoder
import coil.decode.SvgDecoder
import com.yandex.div.core.images.CachedBitmap
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.ImageDownloadCallback
import com.yandex.div.core.images.LoadReference

class CoilImageLoader(
    private val context: Context,
) : DivImageLoader {

    /**
     * Built once per instance, so all requests from this loader share the same configured
     * ImageLoader and decoders.
     */
    private val imageLoader = ImageLoader.Builder(this.context).apply {
        components(
            ComponentRegistry.Builder().apply {
                add(SvgDecoder.Factory())
                add(GifDecoder.Factory())
            }.build()
        )
    }.build()

    /**
     * True because every returned LoadReference disposes its enqueued Coil request.
     */
    override fun supportsCancellation() = true

    override fun loadBitmap(imageUrl: String, callback: ImageDownloadCallback): LoadReference {
        val uri = Uri.parse(imageUrl)
        // Turning off hardware bitmaps keeps the result a software bitmap whose pixels can be read
        // and handed on in a CachedBitmap.
        val request = ImageRequest.Builder(context)
            .data(uri)
            .allowHardware(false)
            .listener(BitmapListener(callback, uri))
            .build()
        val disposable = imageLoader.enqueue(request)
        // Disposing cancels the request. Neither listener overrides onCancel, so a cancelled load
        // never reaches the callback.
        return LoadReference { disposable.dispose() }
    }

    /**
     * Builds the same request as loadBitmap, but its listener passes on whatever drawable Coil
     * decoded.
     */
    override fun loadDrawable(imageUrl: String, callback: ImageDownloadCallback): LoadReference {
        val uri = Uri.parse(imageUrl)
        val request = ImageRequest.Builder(context)
            .data(uri)
            .allowHardware(false)
            .listener(DrawableListener(callback, uri))
            .build()
        val disposable = imageLoader.enqueue(request)
        return LoadReference { disposable.dispose() }
    }

    private class BitmapListener(
        private val callback: ImageDownloadCallback,
        private val imageUri: Uri,
    ) : ImageRequest.Listener {

        override fun onError(request: ImageRequest, result: ErrorResult) {
            callback.onError()
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            // Only a BitmapDrawable can be reported as a bitmap; any other drawable type is
            // reported through onError.
            val drawable = result.drawable as? BitmapDrawable ?: return callback.onError()
            callback.onSuccess(
                CachedBitmap(
                    drawable.bitmap,
                    imageUri,
                    BitmapSourceMapper.toBitmapSource(result.dataSource)
                )
            )
        }
    }

    private class DrawableListener(
        private val callback: ImageDownloadCallback,
        private val imageUri: Uri,
    ) : ImageRequest.Listener {

        override fun onError(request: ImageRequest, result: ErrorResult) {
            callback.onError()
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            // Any drawable type is accepted here, such as an animated GIF drawable, unlike
            // BitmapListener, which needs a BitmapDrawable.
            callback.onSuccess(result.drawable)
        }
    }

}
