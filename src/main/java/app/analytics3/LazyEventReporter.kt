/*
 * Calls getReporter only on the first reportEvent and caches the result; if that result is null,
 * every event is dropped.
 */
package app.analytics3

import app.analytics.EventReporter
import app.analytics4.AnalyticsReporter

class LazyEventReporter(
    private val getReporter: () -> EventReporter?
) : AnalyticsReporter {

    private val reporter: EventReporter? by lazy { getReporter() }

    override fun reportEvent(eventName: String, eventValue: String) {
        reporter?.reportEvent(eventName, eventValue)
    }
}
