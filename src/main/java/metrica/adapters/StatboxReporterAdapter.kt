/*
 * Adapts IReporterYandex to StatboxReporter. The overloads forward either a nullable string or a
 * map whose keys and values may be null.
 */
package metrica.adapters

import analytics.StatboxReporter
import io.appmetrica.analytics.IReporterYandex

class StatboxReporterAdapter(
    private val reporter: IReporterYandex,
) : StatboxReporter {
    override fun reportStatboxEvent(
        eventName: String,
        s: String?,
    ) {
        reporter.reportStatboxEvent(eventName, s)
    }

    override fun reportStatboxEvent(
        eventName: String,
        map: Map<String?, Any?>?,
    ) {
        reporter.reportStatboxEvent(eventName, map)
    }
}
