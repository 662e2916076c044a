/*
 * Adapts a Universal Image Loader instance to this package's ImageLoader, building display options
 * per request. The tag doubles as the loader's key and as the log tag.
 */
package image.loader

import android.graphics.Bitmap
import android.net.Uri
import com.lanvivan.common.logger.Logger
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.imageaware.ImageAware
import listener.ImageLoadingListener

internal class UniversalImageLoader(
    private val imageLoader: com.nostra13.universalimageloader.core.ImageLoader,
    private val tag: String
) : ImageLoader {

    override fun getKey(): String = tag

    override fun stop() {
        imageLoader.stop()
    }

    /**
     * Despite its name, this only cancels any pending display task bound to the given view target.
     */
    override fun setListener(imageAware: ImageAware) {
        imageLoader.cancelDisplayTask(imageAware)
        // The message is built lazily, only when debug logging is on.
        Logger.d(tag) { "cancel(): id = ${imageAware.id}" }
    }

    override fun load(
        uri: String,
        imageAware: ImageAware,
        onSuccess: (Bitmap) -> Unit,
        onError: (Throwable?) -> Unit,
        noScale: Boolean
    ) {
        // Files from a "file" scheme are not copied into the disk cache, and noScale turns off
        // power-of-two downsampling so the bitmap keeps full size.
        val options = DisplayImageOptions.Builder()
            .cacheOnDisk(!uri.isLocalPath())
            .imageScaleType(if (noScale) ImageScaleType.NONE else ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .build()
        imageLoader.displayImage(uri, imageAware, options, ImageLoadingListener(onSuccess, onError, uri))
        Logger.d(tag) { "load(): id = ${imageAware.id}" }
    }

    private fun String.isLocalPath() = Uri.parse(this).scheme?.startsWith("file") ?: false
}
