/*
 * Wraps an EventReporter in a ReportingBenchmarkListener. The supplier runs only on the first
 * getReporter call and its result, null included, is cached; each later call with a non-null
 * reporter returns a new listener.
 */
package app.benchmark

import app.analytics.EventReporter

/**
 * Provides a benchmark reporter built from a lazily resolved [EventReporter] provider.
 */
class ReportingBenchmarkFactory(
    getReporter: () -> EventReporter?
) : BenchmarkReporterProvider {

    override fun getReporter(): BenchmarkReporter? = getReporter2()?.let { reporter ->
        ReportingBenchmarkListener(reporter)
    }

    private fun getReporter2(): EventReporter? = reporterLazy.value

    private val reporterLazy: Lazy<EventReporter?> = lazy {
        resolveReporter(getReporter)
    }

    companion object {

        private fun resolveReporter(function: () -> EventReporter?): EventReporter? = function.invoke()
    }
}
