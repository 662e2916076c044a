/*
 * Checks file state against the file cache manager: whether an id is cached, and whether a
 * downloaded copy matches its cache entry.
 */
package com.yandex.messaging.internal.authorized

import app.common.FileUtils
import com.yandex.messaging.internal.net.file.FileCacheManager
import java.io.File
import javax.inject.Inject

class CachedFileChecker @Inject constructor(
    private val cacheManager: FileCacheManager
) {

    fun isFileCached(fileId: String): Boolean =
        this.cacheManager.isCached(fileId)

    fun isFileComplete(fileName: String, fileId: String): Boolean {
        val f = File(FileUtils.getDownloadsDirectory(), fileName)
        val entry = this.cacheManager.getEntry(fileId)
        // The result is false when the file is missing, the entry is null, or the two sizes
        // differ.
        return f.exists() && entry != null && entry.size == f.length()
    }
}
