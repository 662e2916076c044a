/*
 * Holds a HistogramReporter built from the given delegate, and a copy-on-write set of listeners
 * that can be iterated while other threads add or remove entries.
 */
package histogram

import java.util.concurrent.CopyOnWriteArraySet
import reporting.HistogramReporter
import reporting.HistogramReporterDelegate

internal open class HistogramReporterHolder(histogramReporterDelegate: HistogramReporterDelegate, policy: HistogramPolicy?) {
	private val histogramReporter: HistogramReporter = HistogramReporter(histogramReporterDelegate)
	private val listeners: MutableSet<Any> = CopyOnWriteArraySet()
}
