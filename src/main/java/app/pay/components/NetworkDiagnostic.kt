package app.pay.components

import java.net.URI

// Written from its caller (app.http.NetworkDiagnosticInterceptor): a failed HTTP exchange.
interface NetworkDiagnostic {
    fun report(
        url: URI,
        requestId: String?,
        requestBody: String?,
        errorMessage: String?,
        responseCode: Int?,
        thrownError: Throwable?,
    )
}
