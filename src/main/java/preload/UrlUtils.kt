/*
 * Finds http-style URLs in raw text, URIs and expressions, and builds download callbacks that
 * report each request's outcome to a LoadTracker.
 */
package preload

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Patterns
import com.yandex.div.json.expressions.Expression
import com.yandex.div.core.images.CachedBitmap
import com.yandex.div.core.images.ImageDownloadCallback

object UrlUtils {
    private val urlRegex = Patterns.WEB_URL.toRegex()

    fun createImageRequest(callback: LoadTracker, url: String): ImageDownloadCallback {
        // Both success variants end the request the same way, so bitmap and drawable loads are
        // tracked alike.
        return object : ImageDownloadCallback() {
            override fun onError() {
                // onError passes the URL to addUrl, which the tracker treats as a finished error
                // request.
                callback.addUrl(url)
            }

            override fun onSuccess(cachedBitmap: CachedBitmap) {
                callback.onRequestDone()
            }

            override fun onSuccess(drawable: Drawable) {
                callback.onRequestDone()
            }
        }
    }

    fun extractUrls(rawValue: String): Set<String> {
        // Matches of the web URL pattern that don't start with http, in any case, are dropped, and
        // toSet merges duplicates while keeping first-seen order.
        return urlRegex.findAll(rawValue)
            .map { it.value }
            .filter { it.startsWith("http", ignoreCase = true) }
            .toSet()
    }

    fun extractUrlsFromUri(uri: Uri): Set<String> {
        return extractUrls(uri.toString())
    }

    fun extractUrlsFromExpression(expression: Expression<*>): Set<String> {
        // Scans the expression's raw value as text instead of evaluating it.
        return extractUrls(expression.rawValue.toString())
    }

}
