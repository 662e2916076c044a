/*
 * Reports failed HTTP exchanges to the diagnostic component. A non-successful response is reported
 * with its code and body text, and a thrown error with its message; the response is then returned
 * or the error rethrown. Requests that carry the Apollo operation-name header skip reporting
 * entirely.
 */
package app.http

import app.pay.components.NetworkDiagnostic
import network.body.requestBodyToString
import network.body.responseBodyToString
import okhttp3.Interceptor
import okhttp3.Response

class NetworkDiagnosticInterceptor(
    private val networkDiagnostic: NetworkDiagnostic,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("X-APOLLO-OPERATION-NAME") != null) {
            return chain.proceed(request)
        }

        val requestId = request.header("X-Request-Id")
        // The request body is captured before proceeding, so both report paths can include it.
        val requestBodyString = request.body?.requestBodyToString()

        return runCatching {
            chain.proceed(request).let {
                // Successful responses pass through without being reported.
                if (!it.isSuccessful) {
                    networkDiagnostic.report(
                        url = request.url.toUri(),
                        requestId = requestId,
                        requestBody = requestBodyString,
                        errorMessage = it.body?.responseBodyToString(),
                        responseCode = it.code,
                        thrownError = null,
                    )
                }
                it
            }
        }.onFailure { error ->
            networkDiagnostic.report(
                url = request.url.toUri(),
                requestId = requestId,
                requestBody = requestBodyString,
                errorMessage = error.message,
                responseCode = null,
                thrownError = error,
            )
        }.getOrThrow()
    }
}
