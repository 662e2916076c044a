/*
 * Bridges the image loader's callback to a CompletableDeferred, completing it with the loaded
 * image's Uri on success or with the ImageError on failure.
 */
package app.imageloader

import android.net.Uri
import com.yandex.images.ImageError
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageResult
import kotlinx.coroutines.CompletableDeferred
import result.Result2

internal class DeferredImageCallback(
    private val deferred: CompletableDeferred<Result2<Uri?, ImageError>>,
) : ImageLoadCallback() {
    override fun onError(error: ImageError) {
        super.onError(error)
        // complete returns false once the deferred is already done, so only the first outcome
        // reported is kept.
        deferred.complete(Result2.Failure(error))
    }

    override fun onSuccess(cachedBitmap: ImageResult) {
        super.onSuccess(cachedBitmap)
        deferred.complete(Result2.Success(cachedBitmap.uri))
    }

}
