/*
 * Downloads streams through an OkHttp client whose interceptor wraps each response body in a
 * byte-counting body. Every read reports the running total and declared length back to the
 * interceptor, which turns them into a fraction for the listener registered under the request's
 * URL.
 */
package app.download2

import app.downloader2.Progress
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import java.io.InputStream
import kotlin.math.max
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * Implementation of [FileDownloader] with progress update support
 */
internal class ProgressFileDownloader(builder: OkHttpClient.Builder) : FileDownloader {

    /**
     * Keyed by the request URL's string form as OkHttp renders it, so a listener only fires if it
     * was registered under that exact string.
     */
    private val progressListeners = mutableMapOf<String, OnProgressListener>()

    private val downloader = OkHttpDataFetcher(
        client = builder
            .addInterceptor(Interceptor { chain ->
                val uri = chain.request().url.toString()
                val originalResponse = chain.proceed(chain.request())
                originalResponse
                    .newBuilder()
                    .body(
                        ProgressResponseBody(
                            responseBody = originalResponse.body!!,
                            progressListener = { read, contentLength ->
                                when {
                                    // A length of -1 arrives here as null, so only a warning is
                                    // logged and no progress is sent.
                                    contentLength == null -> DownloaderLog.logWarning("ProgressFileDownloader") { "missing 'Content-Length' for uri $uri" }
                                    else -> {
                                        // Example: 512 of 2048 bytes gives 0.25; a total past the
                                        // declared length is clamped to 1.0 and logged.
                                        val progress = if (read > contentLength) {
                                            DownloaderLog.logWarning("ProgressFileDownloader") { "read ($read) more than total ($contentLength), uri = $uri" }
                                            1.0
                                        } else {
                                            // An empty body (length 0) counts as complete instead
                                            // of dividing by zero.
                                            if (contentLength == 0L) 1.0 else read.toDouble() / contentLength
                                        }
                                        progressListeners[uri]?.invoke(Progress(progress = progress))
                                    }
                                }
                            }
                        )
                    )
                    .build()
            })
            .build()
    )

    override fun openStream(uri: String): InputStream = downloader.openStream(uri)

    override fun addOnProgressListener(uri: String, onProgressListener: OnProgressListener) {
        // A second listener for the same URL throws IllegalArgumentException; remove the old one
        // first.
        require(uri !in progressListeners) { "addOnProgressListener(): listener for uri $uri already exists" }
        progressListeners[uri] = onProgressListener
    }

    override fun removeOnProgressListener(uri: String) {
        // Removing an absent URL does nothing.
        progressListeners.remove(uri)
    }

    companion object

    /**
     * Overrides [ResponseBody] to track progress
     */
    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: (bytesRead: Long, contentLength: Long?) -> Unit
    ) : ResponseBody() {

        private var source: BufferedSource? = null

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        /**
         * Built once and cached, so every caller reads through the same counter; a fresh wrapper
         * would restart the total at zero.
         */
        override fun source(): BufferedSource = source ?: wrapSource(responseBody.source()).buffer().also { source = it }

        /**
         * Wraps the original body [source] to count bytes downloaded and provide progress updates
         */
        private fun wrapSource(source: Source): Source {
            return object : ForwardingSource(source) {

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)

                    // At end of stream super.read returns -1, which adds nothing, so the last
                    // report repeats the final total.
                    totalBytesRead += max(0L, bytesRead)
                    progressListener(totalBytesRead, responseBody.contentLength().takeIf { it != -1L })

                    return bytesRead
                }

                private var totalBytesRead: Long = 0

            }
        }

    }
}
