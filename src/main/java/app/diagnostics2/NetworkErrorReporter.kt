/*
 * Sends failed network results to a diagnostics sink and ignores every other result. For a
 * failure, process parses the URL, picks an error type from the failure subclass and fills a map
 * of string parameters. It then adds the request id header and passes host, path, status code,
 * type and parameters to reportRestError. A network failure caused by offline mode returns early
 * and is never reported.
 */
package app.diagnostics2

import android.net.Uri
import app.network.offline.OfflineModeException
import network3.NetworkResult
import network3.ResultProcessor
import javax.net.ssl.SSLException
import unnamed.EvgenDiagnostic

/**
 * Keeps no state besides the injected diagnostic, so each call to process handles one result on
 * its own.
 */
class NetworkErrorReporter(private val diagnostic: EvgenDiagnostic) :ResultProcessor{

    override fun process(response: NetworkResult) {
        if (response is NetworkResult.Failure) {
            // Host and path are read from this parsed URL and become empty strings when either is
            // absent.
            val url = Uri.parse(response.meta.url)
            val type: EvgenDiagnostic.NetworkErrorType
            // LinkedHashMap keeps insertion order, so parameters reach the report in the order
            // they are added, with request_id always last.
            val params = LinkedHashMap<String, String>()
            when (response) {
                is NetworkResult.Failure.HttpError ->{
                    // Client errors map to Http and server errors map to Backend.
                    type = when (response) {
                        is NetworkResult.Failure.HttpError.ClientError -> EvgenDiagnostic.NetworkErrorType.Http
                        is NetworkResult.Failure.HttpError.ServerError -> EvgenDiagnostic.NetworkErrorType.Backend
                    }
                    params["code"] = response.code.toString()
                    params["message"] = response.message
                    // A null error body is sent as an empty string, so the key is always present
                    // for HTTP errors.
                    params["error_body"] = response.errorBody ?: ""
                }
                is NetworkResult.Failure.ParseFailure ->{
                    type = EvgenDiagnostic.NetworkErrorType.Parsing
                    params["message"] = response.cause.message ?: ""
                }
                is NetworkResult.Failure.NetworkFailure -> {
                    val exception = response.cause
                    // Failures caused by offline mode are not reported
                    if (exception is OfflineModeException) {
                        // Returning here skips the report entirely, not just the parameters.
                        return
                    }
                    // SSLException and its subclasses map to Ssl, and any other cause maps to
                    // Connection.
                    type = when (exception) {
                        is SSLException -> EvgenDiagnostic.NetworkErrorType.Ssl
                        else -> EvgenDiagnostic.NetworkErrorType.Connection
                    }
                    params["message"] = exception.message ?: ""
                }
                is NetworkResult.Failure.UnknownFailure ->{
                    type = EvgenDiagnostic.NetworkErrorType.Unknown
                    params["message"] = response.cause.message ?: ""
                }
            }

            val requestId: String? = response.meta.headers["X-Request-Id"]
            // A missing header still adds request_id, with an empty value.
            params["request_id"] = requestId ?: ""

            diagnostic.reportRestError(
                host = url.host ?: "",
                path = url.path ?: "",
                code = response.meta.code,
                type = type,
                params = params,
            )
        }
    }

    private companion object
}
