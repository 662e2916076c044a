/*
 * Turns request and operation failures into apiRequestFailed diagnostic events, choosing an error
 * category from an HTTP status code or from the kind of exception. Raw request failures are
 * classified by classifyThrowable, while ApiException-based operation failures go through
 * classifyError and statusCode. Both paths pass their optional strings through sanitize before
 * reporting.
 */
package diagnostics

import android.util.MalformedJsonException
import app.pay.components.ErrorDiagnostic
import sanitizer.sanitize
import org.json.JSONException
import scaffold.errors.ApiException
import scaffold.errors.HttpStatusException
import scaffold.errors.NetworkException
import scaffold.errors.UnknownApiException
import scaffold.errors.WrappedApiException
import unnamed.PayEvgenDiagnostic
import java.io.IOException
import java.net.URI
import javax.net.ssl.SSLException

class ErrorReporter(private val evgenDiagnostic: PayEvgenDiagnostic) : ErrorDiagnostic {

    override fun reportRequestFailure(
        uri: URI,
        slug: String?,
        quicksilver: String?,
        parseDebug: String?,
        statusCode: Int?,
        throwable: Throwable?,
    ) {
        // Nothing is reported when there is neither a status code nor a throwable. A status code
        // wins over a throwable, so a 503 that also carries an IOException is reported as Http
        // with subtype "503".
        if(statusCode != null || throwable != null){
            val errorType = when {
                statusCode != null -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Http
                throwable != null -> classifyThrowable(throwable)
                else -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Unknown
            }

            evgenDiagnostic.reportApiRequestFailed(
                domain = uri.host,
                api = uri.path,
                method = slug.sanitize(),
                errorType = errorType,
                errorSubtype = statusCode?.toString().sanitize(),
                errorDetails = parseDebug.sanitize(),
                context = quicksilver.sanitize(),
            )
        }
    }

    override fun reportOperationFailure(
        requestUri: URI?,
        slug: String?,
        operationName: String,
        quicksilver: String?,
        parseDebug: String?,
        throwable: ApiException?,
    ) {
        // A null throwable reports nothing; unlike reportRequestFailure, api is the operation name
        // rather than the URI path, and the host may be missing because requestUri is nullable.
        throwable?.let { error ->
            val errorType = classifyError(error)
            val errorSubtype = statusCode(error)
            evgenDiagnostic.reportApiRequestFailed(
                domain = requestUri?.host.sanitize(),
                api = operationName,
                method = slug.sanitize(),
                errorType = errorType,
                errorSubtype = errorSubtype?.toString().sanitize(),
                errorDetails = parseDebug.sanitize(),
                context = quicksilver.sanitize(),
            )
        }
    }

    /**
     * The when has no else branch, so it compiles only while these four types cover every
     * ApiException subtype; a new subtype needs its own branch here.
     */
    private fun classifyError(error: ApiException): PayEvgenDiagnostic.BelveRenEvgenResponseErrorType {
        return when (error) {
            is HttpStatusException -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Http
            is NetworkException -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Network
            is WrappedApiException -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Parse
            is UnknownApiException -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Unknown
        }
    }

    /**
     * Order matters: SSLException and MalformedJsonException both extend IOException, so they must
     * be matched before the IOException branch or they would be reported as Network. A
     * SocketTimeoutException, for example, falls through to Network.
     */
    private fun classifyThrowable(throwable: Throwable): PayEvgenDiagnostic.BelveRenEvgenResponseErrorType {
        return when (throwable) {
            is SSLException -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Ssl
            is JSONException,
            is MalformedJsonException -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Parse

            is IOException -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Network
            else -> PayEvgenDiagnostic.BelveRenEvgenResponseErrorType.Unknown
        }
    }

    /**
     * Only HTTP errors carry a code; every other ApiException yields null, which reaches sanitize
     * as a null subtype.
     */
    private fun statusCode(error: ApiException): Int? {
        return (error as? HttpStatusException)?.statusCode
    }
}
