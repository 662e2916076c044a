/*
 * Creates the bitmap cache through the provider on first access, then reuses it.
 */
package app.telemetry2

import com.yandex.images.SharedBitmapLruCache

class BitmapCacheHolder(
    private val bitmapCacheProvider: () -> SharedBitmapLruCache = { SharedBitmapLruCache() }
) {
    val bitmapCache: SharedBitmapLruCache by lazy { bitmapCacheProvider() }
}
