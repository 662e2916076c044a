/*
 * Pairs raw OkHttp request and response bodies with Apollo GraphQL results, so failed operations
 * can be reported to network diagnostics along with their payloads. The OkHttp intercept stores
 * the bodies under the request's X-Request-Id. The Apollo intercept looks up that id when a
 * response or error arrives: it takes the entry for an error report, or drops it on success. Both
 * paths share the concurrent map, and unclaimed entries older than a minute are purged whenever an
 * Apollo flow completes.
 */
package app.graphql.diagnostics

import android.os.SystemClock
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.u_2
import com.yandex.plus.core.graphql.utils.graphQlError
import com.yandex.plus.core.graphql.utils.httpHeaders
import com.yandex.plus.core.graphql.utils.requestId
import com.yandex.plus.pay.api.log.PayLogTag
import errormapping.graphQlErrorToApiException
import errormapping.graphQlExceptionToApiException
import scaffold.errors.ApiException
import exception.GraphQlException
import exception.GraphQlHttpException
import httpbody.requestBodyToString
import httpbody.responseBodyToString
import httpheaders.headerValue
import app.graphql.interceptor.ApolloInterceptor
import app.graphql.interceptor.ApolloInterceptorChain
import logging2.PayLogger
import networkdiagnostic.NetworkDiagnostic
import app.network.offline.OfflineModeException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class GraphQlDiagnosticsInterceptor(
    private val networkDiagnostic: NetworkDiagnostic,
    private val logger: PayLogger,
    private val serverUrl: URI
) : ApolloInterceptor, Interceptor {

    // HTTP request/response bodies keyed by the "X-Request-Id" header, kept until the GraphQL layer consumes them
    private val pendingInteractions = ConcurrentHashMap<String, InteractionInfo>()

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // Success responses drop their stored bodies at once, while error responses hand them to
        // the report.
        return chain.proceed(request)
            .onEach { response ->
                val error = response.graphQlError()
                if (error != null) {
                    reportFailedOperation(request, response, error)
                } else {
                    removeInteraction(response.httpHeaders())
                }
            }
            .onCompletion { purgeExpired() }
            .catch { t ->
                reportErrorOperation(request, t)
                // Rethrowing means this interceptor only observes upstream failures and the caller
                // still receives them.
                throw t
            }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = try {
            chain.proceed(request)
        } catch (t: Throwable) {
            // A failed HTTP call still stores the request body with a null response body, so a
            // later report for the same id can show what was sent.
            storeInteraction(request, null)
            throw t
        }

        storeInteraction(request, response)

        return response
    }

    private fun storeInteraction(request: Request, response: Response?) {
        val requestId = request.headers["X-Request-Id"]

        // Without an id, the GraphQL layer could never match the entry, so nothing is stored. A
        // blank header counts the same as a missing one.
        if (requestId.isNullOrBlank()) {
            return
        }

        val requestBody = request.body
        val responseBody = response?.body

        // If both bodies are null there is nothing to show, so no entry is made. A repeated id
        // overwrites the earlier entry.
        if (requestBody != null || responseBody != null) {
            pendingInteractions[requestId] = InteractionInfo(
                requestBody = requestBody,
                responseBody = responseBody,
                timestamp = elapsedRealtimeMillis()
            )
        }
    }

    private fun reportFailedOperation(
        request: ApolloRequest<*>,
        response: ApolloResponse<*>,
        graphQlError: u_2
    ) {
        val operationName = request.operation.name()
        val requestId = response.httpHeaders()?.requestId()
        val error = graphQlErrorToApiException(graphQlError)
        reportToDiagnostics(
            requestId = requestId,
            operationName = operationName,
            interactionInfo = takeInteraction(requestId),
            throwable = null,
            apiException = error
        )
        logger.logErrorWithRequestId(PayLogTag.GRAPHQL.tag, buildErrorMessage(operationName, error.message), error, requestId)
    }

    private fun reportErrorOperation(
        request: ApolloRequest<*>,
        throwable: Throwable
    ) {
        val operationName = request.operation.name()
        val error = (throwable as? GraphQlException)?.let { graphQlExceptionToApiException(it, operationName) }

        // Non-HTTP failures carry no response headers, so they are reported with no id and no
        // bodies. Failures whose cause is OfflineModeException are neither reported nor logged.
        val httpException = throwable as? GraphQlHttpException ?: run {
            if (throwable.cause is OfflineModeException) return
            reportToDiagnostics(
                requestId = null,
                operationName = operationName,
                interactionInfo = null,
                throwable = throwable,
                apiException = error
            )
            logger.logErrorWithRequestId(PayLogTag.GRAPHQL.tag, buildErrorMessage(operationName, throwable.message), throwable, null)
            return
        }

        // An HTTP failure does carry headers, so its id is used to claim the matching stored
        // bodies.
        val requestId = httpException.headers.requestId()

        reportToDiagnostics(
            requestId = requestId,
            operationName = operationName,
            interactionInfo = takeInteraction(requestId),
            throwable = throwable,
            apiException = error
        )
        logger.logErrorWithRequestId(PayLogTag.GRAPHQL.tag, buildErrorMessage(operationName, throwable.message), throwable, requestId)
    }

    private fun reportToDiagnostics(
        requestId: String?,
        operationName: String,
        interactionInfo: InteractionInfo?,
        throwable: Throwable?,
        apiException: ApiException?,
    ) {
        val requestBody = interactionInfo?.requestBody?.let { requestBodyToString(it) }
        // The response text prefers the stored body, then the throwable's message, then the
        // ApiException's message. For example, a GraphQL error with no stored entry reports the
        // mapped exception's message as the response.
        val responseBody = interactionInfo?.responseBody?.let { responseBodyToString(it) }
            ?: (throwable ?: apiException)?.message

        networkDiagnostic.report(
            serverUrl = serverUrl,
            status = requestId,
            name = operationName,
            request = requestBody,
            response = responseBody,
            error = apiException
        )
    }

    private fun removeInteraction(headers: List<HttpHeader>?) {
        val requestId = headers?.headerValue("X-Request-Id")

        requestId?.let { pendingInteractions.remove(it) }
    }

    /**
     * Removing instead of reading means each entry is consumed at most once, by either the success
     * cleanup or an error report.
     */
    private fun takeInteraction(requestId: String?): InteractionInfo? {
        return requestId?.let { pendingInteractions.remove(it) }
    }

    private fun elapsedRealtimeMillis(): Long {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so entry ages are
        // unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    private fun purgeExpired() {
        // For example, at 200000 ms of elapsed time the threshold is 140000 ms. An entry stored at
        // 139999 ms is removed, and one stored at 140000 ms stays.
        val threshold = elapsedRealtimeMillis() - MAX_AGE_MILLIS

        pendingInteractions.entries.removeAll { it.value.timestamp < threshold }
    }

    private fun buildErrorMessage(operationName: String?, errorMessage: String?): String {
        return "Error during GraphQL operation. operationName = $operationName; errorMessage = $errorMessage"
    }

    /**
     * Keeps the OkHttp body objects rather than their text; they are turned into strings only when
     * a report is built.
     */
    private data class InteractionInfo(
        val requestBody: RequestBody?,
        val responseBody: ResponseBody?,
        val timestamp: Long,
    )

    companion object {
        /**
         * One minute, the age after which purgeExpired discards an unclaimed entry.
         */
        private val MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
