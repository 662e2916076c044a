/*
 * Groups the storage, histogram and error-handling dependencies used while parsing, and keeps
 * pending reports in a map that can be shared across threads.
 */
package div.reporting

import com.yandex.div.storage.DivStorage
import histogram.HistogramReporterHolder
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import serialization2.ParseErrorHandler

internal class DivParsingTracker(
    private val divStorage: DivStorage,
    logger: ParseErrorHandler,
    private val tag: String?,
    private val histogramRecorder: HistogramReporterHolder,
    private val parsingHistogramProxy: Provider<*>
) {
    /**
     * ConcurrentHashMap rejects null keys and values, so every entry stored here must be non-null.
     */
    private val pendingReports = ConcurrentHashMap<Any, Any>()
    private val reporter = TemplateParserFactory.createParser(logger)
}
