/*
 * Waits for a file download to finish, then passes the cached file's Uri to a callback. subscribe
 * returns a DownloadSubscription that registers itself with FileProgressObservable as soon as it
 * is constructed. A FINISHED status triggers a cache lookup and delivery. cancel drops the
 * callback and closes the registration.
 */
package voice

import android.net.Uri
import app.common.ThreadUtils
import app.core.Subscription2
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.net.file.FileCacheManager
import com.yandex.messaging.internal.net.file.FileProgressObservable
import javax.inject.Inject

class VoiceFileLoader @Inject constructor(
    private val cacheManager: FileCacheManager,
    private val fileProgressObservable: FileProgressObservable
) {
    fun subscribe(fileId: String, callback: (Uri) -> Unit): Cancellable {
        return DownloadSubscription(fileId, callback)
    }

    private inner class DownloadSubscription(
        private val fileId: String,
        private var callback: ((Uri) -> Unit)?
    ) : Cancellable, FileProgressObservable.Listener {
        private var job: Subscription2?

        init {
            job = fileProgressObservable.subscribe(fileId, this)
            // The subscription must be created on the main thread.
            ThreadUtils.requireMainThread()
        }

        override fun onProgress(bytesLoaded: Long, bytesTotal: Long) {
        }

        /**
         * Only FINISHED is acted on; other statuses are ignored and never reach the callback.
         */
        override fun onStatus(status: FileProgressObservable.Listener.Status) {
            when (status) {
                FileProgressObservable.Listener.Status.FINISHED -> deliverCachedFile()
                else -> {}
            }
        }

        private fun deliverCachedFile() {
            // Throws IllegalStateException if the file finished but has no cache entry.
            val uri = cacheManager
                .getEntry(fileId)?.uri
                ?: error("File $fileId is not found in the cache")
            // After cancel the callback is null, so a late FINISHED status delivers nothing.
            callback?.invoke(uri)
        }

        override fun cancel() {
            callback = null
            job?.close()
        }
    }
}
