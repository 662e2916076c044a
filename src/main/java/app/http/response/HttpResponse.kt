/*
 * Holds a response's status code, header list and optional body, built through the nested Builder.
 * body() returns the stored source directly or, when only a byte string is held, a Buffer filled
 * with those bytes.
 */
package app.http.response

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class HttpResponse private constructor(
    private val code: Int,
    private val headers: List<Any?>,
    private val body: BufferedSource?,
    private val bodyBuffer: ByteString?
) {

    fun body(): BufferedSource? {
        // A stored source wins. Otherwise each call wraps the byte string in a separate new
        // Buffer, and with neither set the result is null.
        return body ?: bodyBuffer?.let { content ->
            val buffer = Buffer()
            buffer.write(content)
            buffer
        }
    }

    fun headers(): List<*> {
        return headers
    }

    fun code(): Int {
        return code
    }

    class Builder(private val code: Int) {

        private val headers: MutableList<Any?> = ArrayList()
        private var body: BufferedSource? = null
        private var bodyBuffer: ByteString? = null

        fun headers(headers: List<*>): Builder {
            this.headers.addAll(headers)
            return this
        }

        fun body(bodySource: BufferedSource): Builder {
            // A second call throws IllegalStateException, since hasBody() checks both body forms.
            check(!hasBody()) { "body() can only be called once" }
            body = bodySource
            return this
        }

        private fun hasBody(): Boolean = body != null || bodyBuffer != null

        fun build(): HttpResponse {
            return HttpResponse(code, headers, body, bodyBuffer)
        }
    }
}
