/*
 * Stores files in a DiskCache where each entry holds a single stream at index 0, which is the only
 * index this code reads or writes. Every public method URI-encodes the caller's key first, so put,
 * contains and get all reach the same entry. get returns a small FileEntry that keeps only the
 * cache and the encoded key and reads the DiskCache again on each call. The secondary constructor
 * opens the cache in a subfolder of the app cache directory.
 */
package com.yandex.messaging.internal.net.file

import android.content.Context
import android.net.Uri
import app.imageloader.DrawableLoader
import logging.Logger
import app.ui.util.copyStream
import com.yandex.messaging.diskcache.DiskCache
import com.yandex.messaging.internal.net.FileCache
import java.io.File
import java.io.IOException
import java.io.InputStream

class DiskFileCache(private val diskCache: DiskCache) : FileCache {
    constructor(
        context: Context,
        subfolder: String,
        maxSize: Long,
    ) : this(openDiskCache(context, subfolder, maxSize))

    /**
     * Uri.encode percent-escapes reserved characters, so a key such as "a/b" becomes "a%2Fb" and
     * can be used as one flat cache key.
     */
    private fun encodeKey(key: String) = Uri.encode(key)

    @Throws(IOException::class)
    override fun put(key: String, value: InputStream) {
        // Nothing is written when no editor is available for the key.
        val entry = diskCache.edit(encodeKey(key)) ?: return
        try {
            entry.newOutputStream(0).use { value.copyStream(it) }
            entry.commit(true)
        } finally {
            // A copy that failed is not committed, so it is dropped here.
            entry.abort()
        }
    }

    override operator fun contains(key: String): Boolean {
        return diskCache.getFile(encodeKey(key), 0) != null
    }

    /**
     * The entry is built from the encoded key, while contains encodes the raw key itself; both
     * give the same string. Null is returned when no file exists yet.
     */
    override operator fun get(key: String): FileCache.CacheEntry? {
        val entry = FileEntry(this.diskCache, encodeKey(key))
        return if (contains(key)) entry else null
    }

    private class FileEntry(
        private val cache: DiskCache,
        private val composedKey: String,
    ) : FileCache.CacheEntry {
        private fun openSnapshot(): DiskCache.Snapshot? {
            return cache.get(composedKey)
        }

        override fun getFile(): File? = cache.getFile(composedKey, 0)

        override fun getUri(): Uri? = file?.let(Uri::fromFile)

        /**
         * Returns 0 when no snapshot can be opened; the snapshot is closed by use once the length
         * has been read.
         */
        override fun getSize(): Long {
            return openSnapshot()?.use { snapshot ->
                return@use snapshot.getLength(0)
            } ?: 0
        }

        @Suppress("UNCHECKED_CAST")
        override fun removeIf(streamConsumer: Function1<*, *>): Boolean {
            return openSnapshot()?.use { snapshot ->
                (streamConsumer as (InputStream) -> Any?)(snapshot.getInputStream(0))
                true
            } ?: false
        }

        /**
         * Equality and hash depend only on the encoded key, so entries created by separate get
         * calls for the same key are equal.
         */
        override fun equals(other: Any?) = composedKey == (other as? FileEntry)?.composedKey

        override fun hashCode() = composedKey.hashCode()
    }

    private companion object {
        private fun openDiskCache(
            context: Context,
            subfolder: String,
            maxSize: Long,
        ): DiskCache {
            val root = File(context.cacheDir, subfolder)
            // Falls back to version 0 when DrawableLoader.getVersionCode returns null. The value
            // count of 1 below matches the single index 0.
            val appVersion = DrawableLoader.getVersionCode(context)?.toInt() ?: 0
            try {
                return DiskCache.open(root, appVersion, 1, maxSize)
            } catch (e: IOException) {
                if (Logger.isEnabled()) {
                    Logger.error("FileCache", "Can't open files cache", e)
                }
                // The IOException is rethrown unchecked, so the secondary constructor fails rather
                // than creating a cache that cannot be used.
                throw IllegalStateException(e)
            }
        }
    }
}
