/*
 * Two reports: a failed request keyed by its URI, with an optional HTTP status and cause, and a
 * named operation that failed with an ApiException.
 */
package app.pay.components

import scaffold.errors.ApiException
import java.net.URI

// Written from its implementation (diagnostics.ErrorReporter): failed requests and operations.
interface ErrorDiagnostic {
    fun reportRequestFailure(
        uri: URI,
        slug: String?,
        quicksilver: String?,
        parseDebug: String?,
        statusCode: Int?,
        throwable: Throwable?,
    )

    /**
     * requestUri may be null here, unlike the uri of reportRequestFailure.
     */
    fun reportOperationFailure(
        requestUri: URI?,
        slug: String?,
        operationName: String,
        quicksilver: String?,
        parseDebug: String?,
        throwable: ApiException?,
    )
}
