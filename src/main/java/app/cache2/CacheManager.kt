/*
 * Caches values on disk as JSON strings with a time to live. put writes two entries into the
 * shared DiskCache: the value's JSON under the key, and a metadata record holding the ttl and
 * creation time under the key plus a fixed suffix. get reads both entries, deserializes the value
 * to the requested class, and deletes both once the ttl has passed. open must run before any other
 * call because it sets diskCacheInstance; until then each call throws inside its try block, the
 * error is logged, and get returns null.
 */
package app.cache2

import com.lanvivan.common.logger.Logger
import app.time.TimeUtils
import app.util6.GsonMapper
import com.google.gson.reflect.TypeToken
import java.io.File

object CacheManager {

    /**
     * Get cache entry for key and return actual object. Note: expired data will be removed.
     *
     * @param key cache key
     * @return stored data (generic type)
     */
    fun get(key: String, clazz: Class<*>): Any? {
        try {
            val entry = GsonMapper.converter.fromJson(diskCacheInstance[key] as String?, clazz) ?: return null
            // If the metadata entry is missing, get returns null even when the value entry exists,
            // because freshness can't be checked.
            val meta = GsonMapper.converter.fromJson<CacheMetadata>(diskCacheInstance[key + CACHE_ENTRY_META_TTL] as String?, CacheEntryTypeToken().type) ?: return null
            if (!isAlive(meta.createdAt, meta.ttl)) {
                Logger.d("CacheManager", "get('$key'): remove expired data")
                diskCacheInstance.remove(key)
                diskCacheInstance.remove(key + CACHE_ENTRY_META_TTL)
                return null
            }
            Logger.d("CacheManager", "get('$key'): return data from cache")
            return entry
        } catch (e: Throwable) {
            Logger.e("CacheManager", "get('$key')", e)
            return null
        }
    }

    /**
     * Stores real object to cache with TTL
     *
     * @param key   cache key
     * @param item  stored data
     * @param timeToLive time to live
     */
    fun put(key: String, item: Any?, timeToLive: Long) {
        try {
            // Gson writes a null item as the JSON text null, which get reads back as null, so a
            // cached null looks the same as a miss.
            diskCacheInstance.put(key, GsonMapper.converter.toJson(item)!!)
            diskCacheInstance.put(key + CACHE_ENTRY_META_TTL, GsonMapper.converter.toJson(CacheMetadata(timeToLive, TimeUtils.nowMillis()))!!)
            Logger.d("CacheManager", "put('$key'): put data")
        } catch (e: Throwable) {
            Logger.e("CacheManager", "put('$key')", e)
        }
    }

    lateinit var diskCacheInstance: DiskCache

    /**
     * userId becomes the DiskLruCache app version, and calling open again replaces the instance.
     */
    fun open(userId: Int, fileDirectory: File, diskCacheSize: Long) {
        diskCacheInstance = DiskCache(userId, fileDirectory, diskCacheSize)
    }

    fun clear() {
        try {
            diskCacheInstance.clear()
        } catch (e: Throwable) {
            Logger.e("CacheManager", "clear()", e)
        }
    }

    /**
     * Supplies the generic Type that Gson needs to deserialize the metadata record.
     */
    private class CacheEntryTypeToken : TypeToken<CacheMetadata?>() {}

    // Internal

    private class CacheMetadata(
        val ttl: Long,
        val createdAt: Long
    )
}

private val CACHE_ENTRY_META_TTL: String
    inline get() {
        return "***data_info"
    }

/**
 * An entry is alive while now is at most createdAt plus ttl, both in TimeUtils.nowMillis units:
 * created at 1000 with ttl 500, it is returned up to 1500 and removed from 1501 on.
 */
private fun isAlive(time: Long, ttl: Long): Boolean {
    return (TimeUtils.nowMillis()) <= time + ttl
}
