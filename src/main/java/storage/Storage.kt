/*
 * Caches values in memory, on disk, or both, depending on which CachePolicy entries the list
 * holds. Reads try memory first and then disk. A disk hit is decoded from JSON with Gson into
 * valueType and copied into memory when that tier is on. Writes go to every enabled tier, and disk
 * keeps the JSON text.
 */
package storage

import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.data.cache.CachePolicy
import com.google.gson.Gson
import java.io.Closeable
import java.io.File
import java.lang.reflect.Type

class Storage(
    private val valueType: Type,
    private val cachePolicies: List<CachePolicy>,
    private val cacheDirectory: File?,
) : KeyValueStorage<String, Any?>, Closeable {

    private val gson = Gson()
    private val memoryStorage by lazy { createMemoryStorage() }
    /**
     * Both tiers are built lazily, so an unused tier is never created. Building the disk tier
     * force-unwraps cacheDirectory, so a null directory with the DISK policy throws on the first
     * disk access, not at construction.
     */
    private val diskStorage by lazy { createDiskStorage() }

    init {
        Logger.v(TAG, "init with policies: $cachePolicies")
    }

    operator fun get(key: String): Any? {
        if (cachePolicies.contains(CachePolicy.MEMORY)) {
            val cachedValue = memoryStorage[key]
            if (cachedValue != null) {
                Logger.v(TAG, "return from memory, key = $key")
                return cachedValue
            }
        }

        if (cachePolicies.contains(CachePolicy.DISK)) {
            val diskValue = diskStorage[key]
            if (diskValue != null) {
                Logger.v(TAG, "return from disk, key = $key")
                val value: Any? = gson.fromJson(diskValue, valueType)
                if (cachePolicies.contains(CachePolicy.MEMORY)) {
                    memoryStorage.put(Pair(key, value))
                }
                return value
            }
        }
        // A stored null reads back as null, so it looks the same as a miss.
        return null
    }

    override fun put(key: String, value: Any?) {
        if (cachePolicies.contains(CachePolicy.MEMORY)) {
            memoryStorage.put(Pair(key, value))
        }

        if (cachePolicies.contains(CachePolicy.DISK)) {
            diskStorage.put(Pair(key, gson.toJson(value)))
        }
    }

    fun clear() {
        if (cachePolicies.contains(CachePolicy.MEMORY)) {
            memoryStorage.clear()
        }

        if (cachePolicies.contains(CachePolicy.DISK)) {
            diskStorage.clear()
        }
    }

    /**
     * Only the memory tier is emptied, and files on disk stay for later instances that use the
     * same directory.
     */
    override fun close() {
        if (cachePolicies.contains(CachePolicy.MEMORY)) {
            memoryStorage.clear()
        }
    }

    private fun createMemoryStorage(): MemoryStorage {
        return MemoryStorage()
    }

    private fun createDiskStorage(): DiskStorage {
        return DiskStorage(directory = cacheDirectory!!)
    }

    companion object {
        private const val TAG = "Storage"
    }
}
