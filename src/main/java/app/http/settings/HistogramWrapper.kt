package app.http.settings

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import metrics.histogram.HistogramBase

/**
 * Wrapper for HistogramBase exposing it as a [PercentageHistogram] and a [TimeoutSetter].
 *
 * @property histogram The underlying histogram instance for metric storage
 */
class HistogramWrapper @Inject constructor(
    private val histogram: HistogramBase
) : PercentageHistogram, TimeoutSetter {

    /**
     * Adds a value to the histogram.
     */
    override fun addSample(value: Int) {
        // The value is forwarded unchanged, with no range check.
        histogram.add(value)
    }

    /**
     * Records a duration in the histogram.
     */
    override fun setTimeout(timeout: Long, timeUnit: TimeUnit) {
        // The duration keeps its own unit, and the histogram receives both the amount and the
        // unit.
        histogram.addDuration(timeout, timeUnit)
    }
}
