/*
 * Converts byte counts of a process's private, shared and total memory to whole megabytes and adds
 * each to its own histogram, named by appending a fixed suffix to a caller-supplied base name.
 * Histograms are created lazily and cached by full name.
 */
package app.dorrirel

import collection.StringKeyedMap
import metrics.histogram.HistogramBase
import metrics.histogram.HistogramFactory

internal class MemoryHistogramReporter {

    private val histogramCache: StringKeyedMap<String, HistogramBase> = StringKeyedMap()

    /**
     * Each name gets one histogram, built on first use over 1 to 4000 MB in 100 buckets and reused
     * for every later call with that name.
     */
    private fun getOrCreateHistogram(metricName: String): HistogramBase {
        var histogram = histogramCache.get(metricName)
        if (histogram == null) {
            histogram = HistogramFactory.create(
                metricName,
                HISTOGRAM_MIN_MB,
                HISTOGRAM_MAX_MB,
                HISTOGRAM_BUCKETS
            )
            histogramCache.put(metricName, histogram)
        }
        return histogram
    }

    /**
     * Записывает статистику потребляемой процессом памяти.
     *
     * @param histogramName базовое название метрики
     */
    fun recordMemory(
        histogramName: String,
        privateMemory: Long,
        sharedMemory: Long,
        totalMemory: Long
    ) {
        // Integer division truncates: 524288000 bytes gives 500, and anything under 1048576 bytes
        // gives 0.
        getOrCreateHistogram("$histogramName.PrivateMemoryFootprint")
            .add((privateMemory / BYTES_TO_MB).toInt())
        getOrCreateHistogram("$histogramName.SharedMemoryFootprint")
            .add((sharedMemory / BYTES_TO_MB).toInt())
        getOrCreateHistogram("$histogramName.MemoryFootprint")
            .add((totalMemory / BYTES_TO_MB).toInt())
    }

    companion object {

        private const val HISTOGRAM_MIN_MB = 1

        private const val HISTOGRAM_MAX_MB = 4000

        private const val HISTOGRAM_BUCKETS = 100

        private const val BYTES_TO_MB = 1024 * 1024L
    }
}
