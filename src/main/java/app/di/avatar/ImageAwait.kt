/*
 * Bridges the callback-based image request into a suspend call. It resumes with the loaded
 * ImageResult on success and with null on any error, so callers handle a failure as a null result
 * rather than an exception.
 */
package app.di.avatar

import com.yandex.images.ImageError
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageRequestBuilder
import com.yandex.images.ImageResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun ImageRequestBuilder.awaitImage(): ImageResult? =
    suspendCancellableCoroutine { continuation ->
        resolveUri(object: ImageLoadCallback() {
            override fun onError(imageError: ImageError) {
                continuation.resume(null)
            }
            override fun onSuccess(cachedBitmap: ImageResult) {
                continuation.resume(cachedBitmap)
            }
        })
    }
