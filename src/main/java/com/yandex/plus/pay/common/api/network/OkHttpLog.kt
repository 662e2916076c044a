/*
 * Logs each HTTP exchange that passes through this OkHttp interceptor at one of four detail
 * levels, and hands the text to a function supplied by the caller. intercept builds the request
 * log in a BufferLogger and emits it as one message before the call proceeds. It then times the
 * call and emits the response log as a second message. Headers are written at HEADERS and BODY.
 * Bodies are written only at BODY: BodyLogger copies the bytes into an okio Buffer, unwraps gzip
 * when Content-Encoding asks for it, and prints the text only if the charset resolves and a UTF-8
 * prefix looks printable.
 */
package com.yandex.plus.pay.common.api.network

import app.benchmark.startBenchmark
import app.benchmark.toMillis
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.zip.GZIPInputStream

/**
 * level is fixed at construction. logger receives one multi-line string per request and one per
 * response, and each line in it ends with a newline.
 */
internal class OkHttpLog(
    private val level: Level,
    private val logger: (message: String) -> Unit,
) : Interceptor {
    enum class Level {
        NONE, BASIC, HEADERS, BODY
    }

    private fun shouldLogBody() = level == Level.BODY

    /**
     * BODY implies headers, so BASIC prints only the start and END lines of each side.
     */
    private fun shouldLogHeaders() = level == Level.HEADERS || shouldLogBody()

    override fun intercept(chain: Interceptor.Chain): Response {
        // NONE skips all work, including the benchmark and the copying of bodies.
        if (level == Level.NONE) {
            return chain.proceed(chain.request())
        }

        val request = chain.request()

        val requestLogBuilder = BufferLogger()
        logRequest(requestLogBuilder, request, chain.resolveProtocol())
        // The request is logged before the call proceeds, so it appears even when the call then
        // fails.
        logger(requestLogBuilder.getBuilder().toString())
        val requestBenchmark = startBenchmark()

        val response = try {
            chain.proceed(request)
        } catch (t: Exception) {
            logger("<-- HTTP FAILED: $t")
            throw t
        }

        // The timing covers only chain.proceed, not the building of the request log.
        requestBenchmark.stop()
        val requestTime = requestBenchmark.toMillis()

        val responseLogBuilder = BufferLogger()
        logResponse(responseLogBuilder, response, requestTime)
        logger(responseLogBuilder.getBuilder().toString())
        return response
    }

    private fun logRequest(
        log: Logger2,
        request: Request,
        protocol: Protocol,
    ) {
        val requestBody = request.body
        val method = "${request.method} ${request.url}"
        // For a POST with a 42-byte JSON body over HTTP/2, the line reads like "--> POST <url> h2
        // (42-byte 'application/json' body)".
        var requestStartMessage = "--> $method ${protocol}"
        requestStartMessage += " ${getRequestBodyDescription(requestBody)}"
        log.log(requestStartMessage)

        if (shouldLogHeaders()) {
            writeHeaders(log, request.headers)
        }

        if (requestBody != null && shouldLogBody()) {
            val bodyLogger = BodyLogger.forRequest(request)
            bodyLogger.logBody(log)
        }

        // The END line repeats the method and URL so the closing marker can be matched to its
        // start line.
        log.log("--> END $method")
    }

    private fun logResponse(
        log: Logger2,
        response: Response,
        requestTime: Double,
    ) {
        val responseBody = response.body
        val responseStartMessages = "${response.code} ${response.message}"
        val responseTimeMessage = "(${requestTime}ms)"
        val requestResult = "${response.request.url}"
        // The start line joins the code, message, final request URL, elapsed milliseconds and body
        // description, e.g. "<-- 200 OK <url> (12.5ms) (unknown length 'text/plain' body)".
        log.log("<-- $responseStartMessages $requestResult $responseTimeMessage ${getResponseBodyDescription(responseBody)}")

        if (shouldLogHeaders()) {
            writeHeaders(log, response.headers)
        }

        if (responseBody != null && shouldLogBody()) {
            val bodyLogger = BodyLogger.forResponse(response)
            bodyLogger.logBody(log)
        }

        log.log("<-- END HTTP")
    }

    companion object LogFormatter {
        private val UTF8 = Charset.forName("UTF-8")

        /**
         * Falls back to HTTP/1.1 when the chain has no connection.
         */
        private fun Interceptor.Chain.resolveProtocol() = connection()?.protocol() ?: Protocol.HTTP_1_1

        private fun describeBody(
            length: Long,
            contentType: MediaType?,
        ): String {
            // A negative length, which contentLength() returns when the length is unknown, becomes
            // "unknown length". A length of 0 yields "0-byte".
            val contentLabel = if (length >= 0) "$length-byte" else "unknown length"
            val contentTypeLabel = if (contentType != null) "'$contentType'" else "unknown content-type"
            return "($contentLabel $contentTypeLabel body)"
        }

        private fun getRequestBodyDescription(requestBody: RequestBody?): String {
            return if (requestBody == null)
                "(no body)"
            else
                describeBody(requestBody.contentLength(), requestBody.contentType())
        }

        private fun getResponseBodyDescription(responseBody: ResponseBody?): String {
            return if (responseBody == null)
                "(no body)"
            else
                describeBody(responseBody.contentLength(), responseBody.contentType())
        }

        private fun writeHeaders(
            sink: Logger2,
            headers: Headers?,
        ) {
            sink.log("-- HEADERS --")
            // Null headers and empty headers both print the placeholder, so the section is never
            // left empty.
            if (headers == null || headers.size == 0) {
                sink.log("(no headers)")
            } else {
                for (index in 0 until headers.size) {
                    val name = headers.name(index)
                    val value = headers.value(index)
                    // Each header becomes one "name: value" line. createLogger's filter depends on
                    // this shape to drop credential lines by prefix.
                    sink.log(name + ": " + value)
                }
            }
        }
    }

    /**
     * Collects lines into one newline-terminated string, so each side reaches the logger as a
     * single message.
     */
    private class BufferLogger : Logger2 {
        private val buffer = StringBuilder(100)

        override fun log(message: String) {
            buffer.append(message).append('\n')
        }

        fun getBuilder() = buffer
    }

    private class BodyLogger private constructor(
        private val body: Buffer,
        private val contentType: MediaType?,
        private val contentEncoding: String?,
    ) {
        companion object BodyLoggerFactory {
            /**
             * Callers check for a body first, so the throw guards a precondition. writeTo
             * serialises the body into a fresh buffer that only this logger reads.
             */
            fun forRequest(request: Request): BodyLogger {
                val requestBody = request.body
                    ?: throw IllegalArgumentException("Can't create body writer for request with no body.")
                val logBuffer = Buffer()
                requestBody.writeTo(logBuffer)
                val contentEncoding = request.header("Content-Encoding")
                return BodyLogger(logBuffer, requestBody.contentType(), contentEncoding)
            }

            fun forResponse(response: Response): BodyLogger {
                val responseBody = response.body
                    ?: throw IllegalArgumentException("Can't create body writer for response with no body.")
                val buffer = responseBody.source()
                // Requesting Long.MAX_VALUE buffers the whole response body in the source's own
                // buffer. body below is that shared buffer, not a copy, which is why logBody
                // clones it.
                buffer.request(Long.MAX_VALUE)
                val body = buffer.buffer
                val contentEncoding = response.header("Content-Encoding", null)
                return BodyLogger(body, responseBody.contentType(), contentEncoding)
            }

            private fun resolveCharset(contentType: MediaType?) = contentType?.charset(null) ?: UTF8

            private fun Buffer.isPrintable(): Boolean = try {
                val prefix = Buffer()
                // At most the first 64 bytes and 16 code points are checked. For example, a body
                // that starts with a NUL byte fails, while tabs and newlines pass because they
                // count as whitespace.
                val byteCount = if (size < 64) size else 64L
                copyTo(prefix, 0, byteCount)
                repeat(16) {
                    if (prefix.exhausted()) {
                        return true
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (e: EOFException) {
                false // Truncated UTF-8 sequence.
            }

            /**
             * A buffer with fewer than two bytes cannot hold the magic header, so it is rejected
             * before any copying.
             */
            private fun Buffer.isGzipMagic() = if (size < 2L) false
            else {
                val magic = Buffer()
                copyTo(magic, 0, 2)
                with(magic.readByteArray()) {
                    this[0] == 0x1f.toByte() && this[1] == 0x8b.toByte() // GZIP magic bytes 1f 8b.
                }
            }

            private fun Logger2.writeDecodeFailure(reason: String) {
                log("Failed to decode body. $reason")
            }
        }

        fun logBody(log: Logger2) {
            log.log("-- BODY --")
            // A missing or "identity" encoding means plain text. Matching ignores case, so "GZIP"
            // also selects the gzip path.
            val identity = contentEncoding == null || "identity".equals(contentEncoding, true)
            val gzip = "gzip".equals(contentEncoding, true)
            when {
                // Both branches read from a clone, so the response buffer stays unread for the
                // caller downstream.
                identity -> logPlainBody(log, body.clone())
                gzip -> decodeGzip(log, body.clone())
                else -> log.writeDecodeFailure("Body with unknown encoding '$contentEncoding'.")
            }
        }

        private fun decodeGzip(log: Logger2, buffer: Buffer) {
            if (!buffer.isGzipMagic()) {
                log.writeDecodeFailure("Content-encoding is GZIP, but the GZIP magic header is missing.")
                return
            }
            val decodedBuffer = Buffer()
            // GZIPInputStream reads the header in its constructor, so a malformed header fails
            // here rather than in readFrom.
            val gzipStream = try {
                GZIPInputStream(buffer.inputStream())
            } catch (e: IOException) {
                log.writeDecodeFailure("Failed to decode gzipped body buffer.")
                return
            }
            try {
                decodedBuffer.readFrom(gzipStream)
                logPlainBody(log, decodedBuffer)
            } catch (e: IOException) {
                log.writeDecodeFailure("Failed to decode gzipped body buffer.")
                return
            } finally {
                // The stream is closed even after a failed decode. A close error is swallowed so
                // it cannot replace the outcome already logged.
                try {
                    gzipStream.close()
                } catch (e: IOException) {
                    // Nothing to do.
                }
            }
        }

        private fun logPlainBody(log: Logger2, buffer: Buffer) {
            val charset = try {
                resolveCharset(contentType)
            } catch (e: UnsupportedCharsetException) {
                log.writeDecodeFailure("Charset is likely malformed.")
                return
            }
            // Printability is checked only for UTF-8, whether it was declared or assumed. Bodies
            // in other declared charsets are decoded as they are.
            if (charset == UTF8 && !buffer.isPrintable()) {
                log.writeDecodeFailure("Buffer did not contain UTF-8 plaintext, but should have had.")
                return
            }
            // readString drains only the buffer passed in, which is either a clone or the decoded
            // copy.
            log.log(buffer.readString(charset))
        }
    }

    /**
     * The line sink shared by the request, response and body writers.
     */
    internal interface Logger2 {
        fun log(message: String)
    }
}
