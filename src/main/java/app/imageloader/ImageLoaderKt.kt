/*
 * Loads images from an ImageRequestBuilder, either reporting results through callbacks or decoding
 * a cached file into a Drawable for an ImageView. awaitUri first asks the builder for a URI
 * directly and accepts it only if it names an existing file. Otherwise it runs the given action
 * and suspends until the callback completes the deferred. loadGifInto runs awaitUri under a
 * timeout, decodes the file within a pixel limit, and sets the drawable from its main scope.
 * loadImageInto wraps the callback API in a cancellable coroutine and forwards the outcome to its
 * lambdas.
 */
package app.imageloader

import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.yandex.images.ImageError
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageRequestBuilder
import com.yandex.images.ImageResult
import com.bumptech.glide.gifdecoder.GifHeaderParser
import diagnostics.Assertions
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.resume
import kotlin.io.readBytes
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import result.Result2

@WorkerThread
suspend fun findCachedFile(builder: ImageRequestBuilder): File? {
    // A failure result, a null URI or a null path all give null here.
    val fileTemp = withContext(Dispatchers.IO) {
        awaitUri(builder).valueOrNull?.path?.let {
            File(it)
        }
    }
    // Existence is checked again after the lookup, so a file removed in the meantime gives null.
    return fileTemp?.takeIf {
        it.exists()
    }
}

private suspend fun awaitUri(
    builder: ImageRequestBuilder,
    action: () -> Unit = {}
): Result2<Uri?, ImageError> {
    // The callback wrapping this deferred is handed to the builder in every case, but the deferred
    // is awaited only when the direct lookup misses.
    val deferred = CompletableDeferred<Result2<Uri?, ImageError>>()
    // A URI counts as a hit only if its path is non-null and names an existing file; a URI whose
    // file is gone takes the asynchronous path, just like null.
    return builder.getUriForRequest(DeferredImageCallback(deferred))?.takeIf {
        it.path?.let {
            File(it).exists()
        } == true
    }?.let {
        Result2.Success(it)
    } ?: run {
        // The action runs before suspending, so in loadGifInto onNoCacheAction fires only on a
        // miss.
        action()
        deferred.await()
    }
}

@WorkerThread
@Suppress("TooGenericExceptionCaught")
private fun decodeDrawable(uri: Uri?, maxSize: Int, action: () -> Unit): Drawable? {
    // A null URI, null path or missing file returns null without calling action.
    return uri?.path?.let {
        File(it).takeIf {
            it.exists()
        }
    }?.let { file ->
        val header = GifHeaderParser().setData(ByteBuffer.wrap(file.readBytes())).parseHeader()
        // Rejects images over maxSize * maxSize pixels from the header alone, before any
        // full decode is attempted.
        if (header.width.toLong() * header.height > maxSize.toLong() * maxSize) {
            // Both products are widened to Long so large dimensions cannot overflow Int; with
            // maxSize 1000, 1200 x 900 = 1,080,000 is rejected while 1000 x 1000 passes.
            action()
            null
        } else {
            try {
                // Scales the image down so its longer side is at most maxSize, keeping its
                // aspect ratio.
                ImageDecoder.decodeDrawable(ImageDecoder.createSource(file)) { decoder, info, _ ->
                    val scale = min(1.0, maxSize.toDouble() / maxOf(info.size.width, info.size.height))
                    // For 2000 x 500 with maxSize 1000, scale is 0.5, giving 1000 x 250; smaller
                    // images keep scale 1.0 and are never enlarged; maxOf(1, …) keeps thin images
                    // at least one pixel wide or tall.
                    decoder.setTargetSize(
                        maxOf(1, (info.size.width * scale).toInt()),
                        maxOf(1, (info.size.height * scale).toInt())
                    )
                    // Returning true makes ImageDecoder return the partially decoded image instead
                    // of throwing, so action reports a truncated file while a drawable is still
                    // produced.
                    decoder.setOnPartialImageListener { e ->
                        action()
                        true
                    }
                }
            } catch (e: ImageDecoder.DecodeException) {
                action()
                null
            } catch (e: IOException) {
                action()
                null
            } catch (e: OutOfMemoryError) {
                action()
                null
            } catch (e: IllegalStateException) {
                action()
                null
            } catch (e: Throwable) {
                // Unexpected throwables are handled like the rest, and an assertion failure is
                // raised only when assertions are enabled.
                action()
                if (!Assertions.isDisabled()) {
                    Assertions.fail("Undefined exception ${e.message}", e)
                }
                null
            }

        }

    }
}

@MainThread
@Suppress("LongParameterList")
fun ImageRequestBuilder.loadImageInto(
    target: ImageView,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate),
    onErrorAction: (ImageError) -> Unit = {},
    onNoCacheAction: () -> Unit = {},
    onSuccessAction: (Uri?) -> Unit = {}
) = scope.launch {
    // Suspends until onError or onSuccess resumes it; the isActive checks skip resuming after
    // cancellation or an earlier resume.
    suspendCancellableCoroutine<Result2<ImageResult, ImageError>> { continuation ->
        continuation.invokeOnCancellation {
            // Cancelling the launched job also cancels the builder's request.
            this@loadImageInto.cancel()
        }
        // When this returns null, onNoCacheAction runs, but the coroutine still waits for the
        // callback.
        this@loadImageInto.getUriForViewAndRequest(
            target,
            object : ImageLoadCallback() {
                override fun onError(error: ImageError) {
                    if (continuation.isActive) {
                        continuation.resume(Result2.Failure(error))
                    }
                }

                override fun onSuccess(cachedBitmap: ImageResult) {
                    if (continuation.isActive) {
                        continuation.resume(Result2.Success(cachedBitmap))
                    }
                }
            }
        ) ?: onNoCacheAction()
    }.let { result ->
        result.valueOrNull?.let {
            onSuccessAction(it.uri)
        }
        result.errorOrNull?.let {
            onErrorAction(it)
        }
    }
}

@MainThread
@Suppress("LongParameterList")
fun ImageRequestBuilder.loadGifInto(
    target: ImageView,
    timeout: Long,
    maxSize: Int,
    job: Job?,
    mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    onErrorAction: (ImageError) -> Unit = {},
    onNoCacheAction: () -> Unit = {},
    onBadGifAction: () -> Unit = {},
    onSuccessAction: (Uri?) -> Unit = {}
): Job {
    return mainScope.launch {
        // Load URI for requested Request
        val uri = withTimeoutOrNull(timeout) {
            withContext(ioDispatcher) {
                awaitUri(this@loadGifInto, onNoCacheAction)
            }
        } ?: run {
            this@loadGifInto.cancel()
            onErrorAction(ImageError.Unknown)
            return@launch
        }
        // The builder is cancelled once the URI step finishes, before decoding starts.
        this@loadGifInto.cancel()
        val errorType = uri.errorOrNull
        if (errorType != null) {
            onErrorAction(errorType)
            return@launch
        }

        // Reading and decoding run on ioDispatcher; only applying the drawable happens in
        // mainScope.
        val drawable = withContext(ioDispatcher) {
            decodeDrawable(uri.valueOrNull, maxSize, onBadGifAction)
        }
        if (drawable != null) {
            target.setImageDrawable(drawable)
            onSuccessAction(uri.valueOrNull)
        } else {
            // Reached for a missing file, an oversized image or a decode error, and onBadGifAction
            // may already have fired.
            onErrorAction(ImageError.Unknown)
        }
    }
}
