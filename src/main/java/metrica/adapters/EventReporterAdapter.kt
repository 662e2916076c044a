/*
 * Adapts an AppMetrica IReporter to EventReporter. One overload takes a plain string payload and
 * the other takes a nullable attribute map, and both are passed through unchanged.
 */
package metrica.adapters

import analytics.EventReporter
import io.appmetrica.analytics.IReporter

class EventReporterAdapter(
    private val reporter: IReporter,
) : EventReporter {
    override fun reportEvent(
        eventName: String,
        s: String?,
    ) {
        reporter.reportEvent(eventName, s)
    }

    override fun reportEvent(
        eventName: String,
        map: Map<String, Any?>?,
    ) {
        reporter.reportEvent(eventName, map)
    }
}
