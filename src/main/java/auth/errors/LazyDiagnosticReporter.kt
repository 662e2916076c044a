/*
 * Defers getting the diagnostic reporter from the provider until first use, then reuses that
 * instance.
 */
package auth.errors

import analytics.DiagnosticReporterProvider

class LazyDiagnosticReporter(
    reporterProvider: DiagnosticReporterProvider,
) : AuthDiagnostics {
    private val diagnosticReporter by lazy(reporterProvider::getDiagnosticReporter)

    companion object
}
