package metrics.histogram

import com.yandex.pulse.histogram.ComponentHistograms
import java.util.concurrent.TimeUnit

/**
 * Gets or creates the application's histograms by name: the first request fixes a histogram's
 * range and bucket count, later ones get the same histogram. Durations are kept in milliseconds.
 */
object HistogramFactory {

    private val histograms: ComponentHistograms
        get() = ComponentHistograms.application

    /** Counts from [min] to [max] in [bucketCount] exponentially growing buckets. */
    fun create(name: String, min: Int, max: Int, bucketCount: Int): HistogramBase =
        ExponentialHistogram.getOrCreateHistogram(histograms, name, min, max, bucketCount)

    /** Values 0 until [boundary], one bucket each (the last one also takes larger values). */
    fun create(name: String, boundary: Int): HistogramBase = create(name, 1, boundary, boundary + 1)

    fun createHistogram(name: String, min: Int, max: Int, bucketCount: Int): HistogramBase =
        create(name, min, max, bucketCount)

    /** Durations from [min] to [max], both in [timeUnit], recorded in milliseconds. */
    fun createTimeHistogram(name: String, min: Long, max: Long, timeUnit: TimeUnit, bucketCount: Int): HistogramBase =
        create(name, timeUnit.toMillis(min).toInt(), timeUnit.toMillis(max).toInt(), bucketCount)

    /** Durations from 1 ms to one hour, in 50 buckets. */
    fun getLongTimesHistogram(name: String): HistogramBase =
        createTimeHistogram(name, 1, TimeUnit.HOURS.toMillis(1), TimeUnit.MILLISECONDS, 50)

    /** Percentages 0 to 100, one bucket each (and one for larger values). */
    fun getPercentageHistogram(name: String): HistogramBase = create(name, 101)
}
