package com.yandex.messaging.internal.net.file

import com.yandex.messaging.internal.net.FileCache
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import okhttp3.MediaType

/**
 * The messenger's downloaded files, by file id: saves a download's stream and finds a saved file.
 */
class FileCacheManager @Inject constructor(
    private val cache: FileCache,
) {
    fun contains(fileId: String): Boolean = cache.contains(fileId)

    fun isCached(fileId: String): Boolean = contains(fileId)

    fun getEntry(fileId: String): FileCache.CacheEntry? = cache.get(fileId)

    /** Stores the whole stream under [fileId]; false when it could not be written. */
    fun save(fileId: String, stream: InputStream, contentType: MediaType?): Boolean = try {
        cache.put(fileId, stream)
        true
    } catch (e: IOException) {
        false
    }
}
