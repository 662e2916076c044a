/*
 * Records thread counts into histograms named after the caller's name plus ".ThreadCount". Each
 * histogram is created on first use and then reused from the map, so repeated calls with one name
 * feed one histogram.
 */
package app.dorrirel

import collection.StringKeyedMap
import metrics.histogram.HistogramBase
import metrics.histogram.HistogramFactory

internal class ThreadCountRecorder {
    private val histograms = StringKeyedMap<String, HistogramBase>()

    private fun getHistogram(key: String): HistogramBase {
        var histogram = histograms[key] as HistogramBase?
        if (histogram == null) {
            histogram = HistogramFactory.createHistogram(key, 1, 300, 50)
            histograms.put(key, histogram)
        }
        return histogram
    }

    fun recordThreadCount(histogramName: String, threadCount: Int) {
        val histogram = getHistogram("$histogramName.ThreadCount")
        histogram.add(threadCount)
    }
}
