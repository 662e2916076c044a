/*
 * Passes each request down the chain and logs failures. A non-successful response has its body
 * buffered and described, and is logged at debug level for client and server error codes; it is
 * then returned with the buffered body. I/O failures other than connectivity kinds are logged and
 * rethrown unchanged, and any other exception is logged and rethrown wrapped in an IOException.
 */
package app.http

import app.network.offline.OfflineModeException
import com.yandex.plus.pay.api.log.PayLogTag
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import logging2.PayLogger
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor(
    private val logger: PayLogger?,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            if (response.isSuccessful) return response
            return logResponse(response)
        } catch (e: IOException) {
            // Connectivity failures are expected and are not logged
            if (!(e is UnknownHostException ||
                    e is SocketException ||
                    e is InterruptedIOException ||
                    e is SSLHandshakeException ||
                    e is OfflineModeException)
            ) {
                logger?.logInfo(PayLogTag.NETWORK.tag, "NetworkTransport error", e)
            }
            throw e
        } catch (e: Exception) {
            logger?.logInfo(PayLogTag.NETWORK.tag, "Unexpected NetworkTransport error", e)
            // Wrapping means callers only ever see an IOException from this interceptor.
            throw IOException(e)
        }
    }

    private fun logResponse(response: Response): Response {
        // Without a logger the response is returned untouched, and its body is never buffered.
        logger ?: return response

        val responseWithCachedBody = cacheBody(response)

        // string() reads from a clone of the buffer, so the returned response's body can still be
        // read in full.
        val responseDescription = describeResponse(responseWithCachedBody, logger)

        // A code that HttpStatusCodes counts as neither a client nor a server error is buffered
        // and described but not logged.
        when {
            HttpStatusCodes.INSTANCE.isServerError(responseWithCachedBody.code) -> {
                logger.logDebug(PayLogTag.NETWORK.tag, message = responseDescription)
            }

            HttpStatusCodes.INSTANCE.isClientError(responseWithCachedBody.code) -> {
                logger.logDebug(PayLogTag.NETWORK.tag, message = responseDescription)
            }
        }

        return responseWithCachedBody
    }

    // The body is buffered so it can be read for the log and still be consumed afterwards
    private fun cacheBody(response: Response): Response {
        // A body that is already cached is reused rather than buffered a second time.
        return if (response.body is CachedResponseBody) {
            response
        } else {
            response.newBuilder().body(CachedResponseBody(response.body!!)).build()
        }
    }

    private fun describeResponse(response: Response, logger: PayLogger): String {
        val body = try {
            response.body!!.string()
        } catch (e: IOException) {
            logger.logInfo(PayLogTag.NETWORK.tag, "Failed to read body", e)
            // A failed read still gives a description, with the body shown as null.
            null
        }

        return """
                Response:{
                    code: ${response.code}
                    message: ${response.message}
                    headers: ${response.headers}
                    body: ${body}}
            """.trimIndent()
    }
}
