/*
 * Serves DivImageLoader requests by running an ImageLoader fetch as a coroutine in loadScope. Both
 * entry points call onLoadStarted synchronously, launch deliverImage and return a LoadReference
 * that cancels that Job. The only difference between them is the launch context. deliverImage
 * fetches inside ioDispatcher and then calls onLoaded or onFailed.
 */
package app.evsanix

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import com.yandex.div.core.images.BitmapSource
import coroutines.AbortException
import coroutines.CoroutineDispatcher
import coroutines.CoroutineScope
import coroutines.Job
import coroutines.launch
import coroutines.withContext
import imageloader.ImageLoader
import imageloading.CachedBitmap
import imageloading.DivImageLoader
import imageloading.ImageRequest
import imageloading.LoadReference
import java.util.concurrent.CancellationException

class CoroutineImageLoader(
    private val imageLoader: ImageLoader,
    private val loadScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : DivImageLoader {

    override fun loadImage(imageUrl: String, callback: ImageRequest): LoadReference {
        callback.onLoadStarted()

        // Launched in loadScope's own context; only the fetch inside deliverImage moves to
        // ioDispatcher.
        val job = loadScope.launch {
            deliverImage(imageUrl, callback)
        }

        return LoadReference { cancelLoad(job) }
    }

    override fun loadImageOnDispatcher(imageUrl: String, callback: ImageRequest): LoadReference {
        callback.onLoadStarted()

        val job = loadScope.launch(ioDispatcher) {
            deliverImage(imageUrl, callback)
        }

        return LoadReference { cancelLoadOnDispatcher(job) }
    }

    private suspend fun deliverImage(imageUrl: String, callback: ImageRequest) {
        val result = withContext(ioDispatcher) { fetchImage(imageUrl) }

        result.onSuccess {
            // The Drawable becomes a Bitmap that is always tagged NETWORK, with the request URL
            // parsed as its Uri.
            callback.onLoaded(
                CachedBitmap(
                    it.toBitmap(),
                    Uri.parse(imageUrl),
                    BitmapSource.NETWORK
                )
            )
        }

        result.onFailure {
            callback.onFailed()
        }
    }

    private suspend fun fetchImage(imageUrl: String): Result<Drawable> {
        return try {
            Result.success(imageLoader.load(imageUrl).execute())
        } catch (e: AbortException) {
            // An AbortException becomes a failure and so reaches onFailed, while a rethrown
            // CancellationException skips both callbacks.
            Result.failure(e)
        } catch (e: CancellationException) {
            // Any other cancellation is passed on to the caller.
            throw e
        } catch (e: Throwable) {
            // Any other throwable, Errors included, is also reported through onFailed.
            Result.failure(e)
        }
    }

    /**
     * Cancelling cannot undo onLoadStarted, which already ran before the launch.
     */
    private fun cancelLoad(job: Job) {
        job.cancel()
    }

    private fun cancelLoadOnDispatcher(job: Job) {
        job.cancel()
    }

}
