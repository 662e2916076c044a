package app.common

import cache.LruCache2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Кэш из LRU со строгими ссылками и карты слабых ссылок: объект можно достать,
 * пока он лежит в LRU или пока на него есть ссылки где-то еще
 */
class HybridCache(cacheSize: Int) {
    private val lruCache = LruCache2<Any, Any>(cacheSize)
    private val weakRefs = ConcurrentHashMap<Any, WeakReference<Any>>()

    /**
     * A hit puts the value back into the LRU, so a value still held elsewhere becomes strongly
     * cached again.
     */
    fun get(key: Any): Any? =
        weakRefs[key]?.get()?.also { lruCache.put(key, it) }

    /**
     * Returns whatever the LRU put returns for this key; the weak map keeps the value findable
     * after it leaves the LRU.
     */
    fun put(key: Any, value: Any): Any? =
        lruCache.put(key, value).also {
            weakRefs[key] = WeakReference(value)
        }
}
