/*
 * Base for bitmap cache keys: subclasses supply a string key and a suspending bitmap transform.
 * Keys of different subclasses are equal whenever their key strings match.
 */
package cache

import android.graphics.Bitmap
import image.BitmapTransformation

/**
 * Equality and hashing are based on [cacheKey] only.
 */
abstract class BitmapCacheKey {

    abstract fun cacheKey(): String

    abstract suspend fun transform(bitmap: Bitmap, transformation: BitmapTransformation): Any?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapCacheKey) return false
        return this.cacheKey() == other.cacheKey()
    }

    override fun hashCode(): Int {
        return cacheKey().hashCode()
    }

    override fun toString(): String {
        return this::class.simpleName + "(cacheKey=${cacheKey()})"
    }
}
