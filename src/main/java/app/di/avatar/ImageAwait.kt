package app.di.avatar

import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageRequestBuilder
import com.yandex.images.ImageResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun ImageRequestBuilder.awaitImage(): ImageResult? =
    suspendCancellableCoroutine { continuation ->
        resolveUri(object: ImageLoadCallback() {
            override fun onStart() {
                // Resumes with null as soon as loading starts, so the caller gets null rather than
                // the bitmap whenever onStart is invoked first; the resume in onSuccess then comes
                // after the continuation has already resumed.
                continuation.resume(null)
            }
            override fun onSuccess(cachedBitmap: ImageResult) {
                continuation.resume(cachedBitmap)
            }
        })
    }
