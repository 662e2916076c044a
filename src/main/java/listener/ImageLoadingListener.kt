package listener

import android.graphics.Bitmap
import android.view.View
import com.lanvivan.common.logger.Logger
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/**
 * Hands the result of loading [uri] to [onSuccess] or [onError]; a load that completes without a
 * bitmap is an error.
 */
class ImageLoadingListener(
    private val onSuccess: (Bitmap) -> Unit,
    private val onError: (Throwable?) -> Unit,
    private val uri: String,
) : SimpleImageLoadingListener() {

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        if (loadedImage != null) {
            onSuccess(loadedImage)
        } else {
            onError(IllegalStateException("no bitmap loaded from $uri"))
        }
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        Logger.w("ImageLoadingListener", "loading $uri failed: ${failReason?.type}", failReason?.cause)
        onError(failReason?.cause)
    }
}
