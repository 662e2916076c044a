/*
 * A hook that, given a request URI, may return a Response with status code, reason phrase and
 * optional MIME type, encoding, headers and body stream.
 */
package webview3

import android.net.Uri
import java.io.InputStream

interface RequestInterceptor {
    data class Response(
        val statusCode: Int,
        val reasonPhrase: String,
        val mimeType: String? = null,
        val encoding: String? = null,
        val responseHeaders: Map<String, String>? = null,
        val data: InputStream? = null
    )

    fun interceptRequest(uri: Uri): Response?
}
