/*
 * Adapts an AppMetrica IReporter to ErrorReporter, and each method forwards its arguments
 * directly. The description string and throwable may both be null, and this class does not check
 * them.
 */
package metrica.adapters

import analytics.ErrorReporter
import io.appmetrica.analytics.IReporter

class ErrorReporterAdapter(
    private val reporter: IReporter,
) : ErrorReporter {
    override fun sendEventsBuffer() {
        reporter.sendEventsBuffer()
    }

    override fun reportError(
        eventName: String,
        s: String?,
        e: Throwable?,
    ) {
        reporter.reportError(eventName, s, e)
    }

    override fun reportUnhandledException(throwable: Throwable) {
        reporter.reportUnhandledException(throwable)
    }
}
