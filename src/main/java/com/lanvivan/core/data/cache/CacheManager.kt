/*
 * Caches values on disk as JSON strings with an expiry time, on top of a DiskCache that init must
 * create before any other call. put stores the serialized value under the key, and a
 * CacheEntryInfo with lifetime and creation time under the key plus DATA_INFO_SUFFIX. get reads
 * both, returns the value while it is fresh, and deletes both entries once it has expired. Every
 * failure is logged and becomes a null result or a no-op instead of being thrown.
 */
package com.lanvivan.core.data.cache

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.JsonHolder
import com.google.gson.reflect.TypeToken
import g9.DiskCache
import java.io.File
import y8.DateConverter

/**
 * Disk cache с ограниченным временем жизни записей.
 */
object CacheManager {
    /**
     * Set only by init; until then every get, put or clear throws when it touches this, and their
     * catch blocks log that as an error.
     */
    lateinit var diskCacheInstance: DiskCache

    fun init(
        maxSize: Int,
        fileDirectory: File,
        appVersion: Long,
    ) {
        diskCacheInstance = DiskCache(maxSize, fileDirectory, appVersion)
    }

    /**
     * Получает данные из кэша.
     *
     * @param key ключ кэша
     * @param clazz класс данных
     * @return данные из кэша или null, если данных нет или они устарели
     */
    @Suppress("TooGenericExceptionCaught")
    fun get(
        key: String,
        clazz: Class<*>,
    ): Any? =
        try {
            val data = diskCacheInstance.get(key) as String?
            val dataObject = JsonHolder.converter.fromJson(data, clazz)

            // A value that decodes to null is returned as is, without reading its expiry metadata.
            if (dataObject == null) {
                dataObject
            } else {
                // Metadata sits beside the value under a derived key, e.g. key "user" reads
                // "user***data_info".
                val cacheEntryInfoJson = diskCacheInstance.get("$key$DATA_INFO_SUFFIX") as String?
                val cacheEntryInfo =
                    JsonHolder.converter.fromJson<CacheEntryInfo>(cacheEntryInfoJson, object : TypeToken<CacheEntryInfo>() {}.type)

                // A value without metadata counts as a miss, though neither entry is removed here.
                if (cacheEntryInfo == null) {
                    null
                } else {
                    val now = DateConverter.now()
                    // Both times come from DateConverter.now(), so lifetime must use its unit;
                    // with createdAt 1000 and lifetime 500 the entry is still returned at 1500 and
                    // expires from 1501.
                    if (now > cacheEntryInfo.createdAt + cacheEntryInfo.lifetime) {
                        if (Logger.Priority.DEBUG >= Logger.instance.minPriority) {
                            Logger.instance.log(
                                Logger.Priority.DEBUG,
                                TAG,
                                "get('$key'): remove expired data",
                                null,
                            )
                        }

                        // Both entries are removed, so later reads find neither stale data nor
                        // orphaned metadata.
                        diskCacheInstance.remove(key)
                        diskCacheInstance.remove("$key$DATA_INFO_SUFFIX")

                        null
                    } else {
                        if (Logger.Priority.DEBUG >= Logger.instance.minPriority) {
                            Logger.instance.log(
                                Logger.Priority.DEBUG,
                                TAG,
                                "get('$key'): return data from cache",
                                null,
                            )
                        }

                        dataObject
                    }
                }
            }
        } catch (t: Throwable) {
            if (Logger.Priority.ERROR >= Logger.instance.minPriority) {
                Logger.instance.log(Logger.Priority.ERROR, TAG, "get('$key')", t)
            }

            null
        }

    /**
     * Сохраняет данные в кэш.
     *
     * @param key ключ кэша
     * @param data данных, которые нужно сохранить
     * @param lifetime время жизни данных
     */
    @Suppress("TooGenericExceptionCaught")
    fun put(
        key: String,
        data: Any?,
        lifetime: Long,
    ) {
        try {
            // The value is written before its metadata; if the second write fails, the value stays
            // without metadata and get treats it as missing. The !! throws when the converter
            // yields null, and the catch below logs it.
            diskCacheInstance.put(key, JsonHolder.converter.toJson(data)!!)
            diskCacheInstance.put(
                "$key$DATA_INFO_SUFFIX",
                JsonHolder.converter.toJson(
                    CacheEntryInfo(lifetime, DateConverter.now()),
                )!!,
            )

            if (Logger.Priority.DEBUG >= Logger.instance.minPriority) {
                Logger.instance.log(
                    Logger.Priority.DEBUG,
                    TAG,
                    "put('$key'): put data",
                    null,
                )
            }
        } catch (t: Throwable) {
            if (Logger.Priority.ERROR >= Logger.instance.minPriority) {
                Logger.instance.log(Logger.Priority.ERROR, TAG, "put('$key')", t)
            }
        }
    }

    /**
     * Удаляет все данные из кэша.
     */
    @Suppress("TooGenericExceptionCaught")
    fun clear() {
        try {
            diskCacheInstance.clear()
        } catch (t: Throwable) {
            if (Logger.Priority.ERROR >= Logger.instance.minPriority) {
                Logger.instance.log(Logger.Priority.ERROR, TAG, "clear()", t)
            }
        }
    }

    private class CacheEntryInfo(
        val lifetime: Long,
        val createdAt: Long,
    )

    private const val TAG = "CacheManager"
    private const val DATA_INFO_SUFFIX = "***data_info"
}
