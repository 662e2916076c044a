/*
 * Adapts an AppMetrica reporter to DiagnosticReporter by passing the event name and the nullable
 * attribute map through unchanged.
 */
package metrica.adapters

import analytics.DiagnosticReporter
import io.appmetrica.analytics.IReporterYandex

class DiagnosticReporterAdapter(
    private val reporter: IReporterYandex,
) : DiagnosticReporter {
    override fun reportDiagnosticEvent(
        eventName: String,
        map: Map<String, Any?>?,
    ) {
        reporter.reportDiagnosticEvent(eventName, map)
    }
}
