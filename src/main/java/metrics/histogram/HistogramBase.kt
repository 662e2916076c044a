/*
 * Defines the common recording API for named histograms. The public add methods forward to the
 * protected addValue and addCountValue that subclasses implement, and subclasses also supply
 * snapshot, isSameConfig and sampleId.
 */
package metrics.histogram

import com.yandex.pulse.perftests.Units
import java.util.concurrent.TimeUnit

abstract class HistogramBase(private val histogramName: String) {
    val name: String
        get() = histogramName

    abstract val sampleId: Long

    fun add(value: Int) {
        addWithUnits(value, Units.COUNT)
    }

    fun addWithUnits(value: Int, units: Units) {
        addValue(value)
    }

    fun addCount(value: Int, count: Int) {
        addCountWithUnits(value, count, Units.COUNT)
    }

    fun addCountWithUnits(value: Int, count: Int, units: Units) {
        addCountValue(value, count)
    }

    protected abstract fun addCountValue(value: Int, count: Int)

    protected abstract fun addValue(value: Int)

    /**
     * The duration is converted to milliseconds and clamped to Int range before it is recorded.
     * For example, 2 seconds records 2000, and a duration longer than about 24.8 days records
     * Int.MAX_VALUE.
     */
    fun addDuration(duration: Long, timeUnit: TimeUnit) {
        checkTimeUnit(timeUnit)
        val durationms = timeUnit.toMillis(duration)
        val count = durationms.clampToInt()
        addValue(count)
    }

    abstract fun snapshot(): HistogramSamples

    open fun calculateFlags(samples: HistogramSamples): Int {
        return 0
    }

    abstract fun isSameConfig(minimum: Int, maximum: Int, bucketCount: Int): Boolean

    companion object {
        private fun checkTimeUnit(unit: TimeUnit) {
            if (unit == TimeUnit.NANOSECONDS) return
            if (unit == TimeUnit.MICROSECONDS) return
        }

        /**
         * Saturates instead of wrapping: 3_000_000_000L becomes Int.MAX_VALUE, while toInt() alone
         * would give a negative number.
         */
        fun Long.clampToInt(): Int {
            var result = 0
            if (this > Int.MAX_VALUE) result = Int.MAX_VALUE
            else if (this < Int.MIN_VALUE) result = Int.MIN_VALUE
            else result = this.toInt()
            return result
        }
    }
}
