/*
 * Wraps one kilobyte-sized LRU cache of bitmaps whose keys pair a Token with a string, so several
 * owners share one size budget without key clashes.
 */
package com.yandex.images

import android.graphics.Bitmap
import logging.Logger

class SharedBitmapLruCache(maxSizeInKb: Int = getDefaultMaxSize()) {

    private val cache: TokenKeyLruCache

    init {
        Logger.log(TAG, "init(maxSizeInKB = $maxSizeInKb)")
        cache = TokenKeyLruCache(maxSizeInKb)
    }

    fun put(cacheToken: Token, key: String, value: Bitmap) {
        cache.put(Pair(cacheToken, key), value)
    }

    fun remove(cacheToken: Token, key: String) {
        cache.remove(Pair(cacheToken, key))
    }


    class Token

    companion object {
        private const val TAG = "SharedBitmapLruCache"

        /**
         * Uses 20% of the heap limit in KB; a 512 MB maxMemory gives 524288 KB and a size of
         * 104857.
         */
        private fun getDefaultMaxSize(): Int {
            val maxMemory = Runtime.getRuntime().maxMemory() / 1024
            return (maxMemory * 0.2).toInt()
        }
    }
}
