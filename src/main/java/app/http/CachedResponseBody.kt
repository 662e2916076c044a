/*
 * Reads a response body fully into memory at construction and closes the original, so its bytes
 * can be read repeatedly.
 */
package app.http

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

internal class CachedResponseBody(originalBody: ResponseBody) : ResponseBody() {
    private val cachedContentType: MediaType? = originalBody.contentType()
    private val buffer = Buffer()
    private val cachedLength: Long

    init {
        cachedLength = originalBody.use { it.source().readAll(buffer) }
    }

    override fun contentLength(): Long = cachedLength

    override fun contentType(): MediaType? = cachedContentType

    /**
     * Each call returns a clone, so every reader starts at the full content.
     */
    override fun source(): BufferedSource = buffer.clone()
}
