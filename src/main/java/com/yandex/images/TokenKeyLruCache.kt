/*
 * Sizes each bitmap by its allocated bytes divided by 1024 to match the kilobyte limit; a bitmap
 * under 1024 bytes counts as zero.
 */
package com.yandex.images

import android.graphics.Bitmap
import collection.LruCache2

internal class TokenKeyLruCache(maxSize: Int) : LruCache2<Pair<SharedBitmapLruCache.Token, String>, Bitmap>(
    maxSize
) {

    override fun sizeOf(tokenAndKey: Pair<SharedBitmapLruCache.Token, String>, bitmap: Bitmap): Int {
        return bitmap.allocationByteCount / 1024
    }
}
