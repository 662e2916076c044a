package app.sizelimit

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source

/**
 * OkHttp interceptor that limits the maximum response body size.
 *
 * Reads the `Max-Size` header from the request, strips it before forwarding,
 * and wraps the response body with a [LimitedInputStream] that throws an error
 * if the response exceeds the specified byte limit.
 */
class MaxSizeInterceptor : Interceptor {
    /** Intercepts the request to enforce the `Max-Size` response body limit. */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Remove "Max-Size" header, so it is not sent to the server
        val response = chain.proceed(request.newBuilder().removeHeader("Max-Size").build())
        val responseBody = response.body!!
        // A missing or non-numeric Max-Size header leaves the response unwrapped and unlimited.
        return request.headers("Max-Size").firstOrNull()?.toLongOrNull()?.let { maxSize ->
            response.newBuilder()
                .body(
                    // Wrap the original byte stream in a limited one that fails once more than N bytes are read
                    LimitedInputStream(responseBody.byteStream(), maxSize).source().buffer()
                        .asResponseBody(responseBody.contentType(), responseBody.contentLength()),
                )
                .build()
        } ?: response
    }

    companion object
}
