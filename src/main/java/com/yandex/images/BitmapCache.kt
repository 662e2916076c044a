/*
 * Keeps a per-instance map from string keys to weakly held bitmaps and their source Uri. A shared
 * LRU cache holds the strong references that keep recently used bitmaps alive. put writes to the
 * shared LRU first and then to the map. getItem checks the map and, on a hit, puts the bitmap into
 * the LRU again so it counts as recently used. clear removes this instance's keys from the shared
 * LRU before emptying the map.
 */
package com.yandex.images

import android.graphics.Bitmap
import android.net.Uri
import androidx.collection.ArrayMap
import com.yandex.images.SharedBitmapLruCache.Token
import java.lang.ref.WeakReference

internal class BitmapCache(
    private val lruCache: SharedBitmapLruCache
) {

    /**
     * Namespaces this instance's keys in the shared LRU, so equal keys from different BitmapCache
     * instances never collide.
     */
    private val cacheToken: Token = Token()
    private val cache: MutableMap<String, BitmapInCache> = ArrayMap()

    var hitCount: Int = 0
        private set

    var missCount: Int = 0
        private set

    var putCount: Int = 0
        private set

    fun clear() {
        synchronized(this) {
            cache.forEach {
                lruCache.remove(cacheToken, it.key)
            }
            cache.clear()
        }
    }

    fun getItem(key: String): Item? {
        var item: Item? = null
        synchronized(this) {
            val bitmapInCache = cache[key]
            // A miss is counted both when the key is absent and when its bitmap was already
            // collected.
            val bitmap = bitmapInCache?.bitmapWeakRef?.get()
            bitmap?.also {
                hitCount++
            } ?: run {
                missCount++
            }
            bitmap?.also { bitmap ->
                item = Item(bitmap, bitmapInCache?.uri)
            }
        }
        // Runs outside the synchronized block, so the shared LRU call does not hold this
        // instance's lock.
        item?.let { item ->
            lruCache.put(cacheToken, key, item.bitmap)
        }

        return item
    }

    fun put(key: String, value: Bitmap, path: Uri?) {
        lruCache.put(cacheToken, key, value)
        synchronized(this) {
            cache.put(key, BitmapInCache(WeakReference(value), path))
            // Every 1024 puts, drop entries whose bitmaps were already collected
            if (++putCount % 1024 == 0) {
                val iterator = cache.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().value.bitmapWeakRef.get() == null) {
                        iterator.remove()
                    }
                }
            }
        }
    }


    private data class BitmapInCache(
        val bitmapWeakRef: WeakReference<Bitmap>,
        val uri: Uri?
    )

    data class Item(val bitmap: Bitmap, val uri: Uri?)
}
