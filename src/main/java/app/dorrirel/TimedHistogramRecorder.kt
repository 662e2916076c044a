/*
 * Records millisecond durations into time histograms cached per name, either directly or after
 * converting a start/end range through ProcessCpuMonitor.cpuTimeMillis with this recorder's
 * interval. The public constructor uses the device's clock ticks per second and a limit of 500000.
 * Subclasses can pass their own values and read the default through getDefaultInterval.
 */
package app.dorrirel

import collection.StringKeyedMap
import com.yandex.pulse.metrics.DeviceInfo
import metrics.histogram.HistogramBase
import metrics.histogram.HistogramFactory

import java.util.concurrent.TimeUnit

open class TimedHistogramRecorder protected constructor(private val interval: Long, private val limit: Long) {
    private val histograms = StringKeyedMap<String, HistogramBase>()

    constructor(): this(defaultInterval, 500000)

    private fun getHistogram(key: String): HistogramBase {
        var histogram = histograms[key] as HistogramBase?
        if (histogram == null) {
            histogram = HistogramFactory.createTimeHistogram(key, 10, limit, TimeUnit.MILLISECONDS, 100)
            histograms[key] = histogram
        }
        return histogram
    }

    fun recordTime(histogramName: String, time: Long) {
        getHistogram(histogramName).addDuration(time, TimeUnit.MILLISECONDS)
    }

    fun recordRange(histogramName: String, start: Long, end: Long, units: Long) {
        recordTime(
                histogramName,
                ProcessCpuMonitor.cpuTimeMillis(start, end, units, interval)
        )
    }

    companion object {
        /**
         * Read from DeviceInfo once, when the companion object is first initialized.
         */
        private val defaultInterval = DeviceInfo.getClockTicksPerSecond()

        @JvmStatic
        protected fun getDefaultInterval(): Long {
            return defaultInterval
        }
    }
}
