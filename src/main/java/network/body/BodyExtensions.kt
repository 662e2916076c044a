/*
 * Renders OkHttp request and response bodies as UTF-8 text and returns null if reading fails.
 */
package network.body

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer

internal fun RequestBody.requestBodyToString(): String? {
    return runCatching {
        Buffer()
            .apply { this@requestBodyToString.writeTo(this) }
            .readUtf8()
    }.getOrNull()
}

internal fun ResponseBody.responseBodyToString(): String? {
    return runCatching {
        // peek reads from a copy of the buffered source, so the response body can still be
        // consumed afterwards.
        source().peek().readUtf8()
    }.getOrNull()
}
