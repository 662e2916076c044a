/*
 * Records integer samples into buckets whose bounds grow geometrically between a minimum and a
 * maximum, and creates or reuses such histograms through a registry. The companion validates and
 * adjusts the requested parameters. HistogramFactory builds and freezes the bucket ranges,
 * registers them and the histogram with ComponentHistograms, and checks that an existing histogram
 * has the same type and configuration. Live counts accumulate in sampleBuckets; snapshot moves
 * what has been recorded into a returned copy and a backup set, and both sets share an id derived
 * from the name.
 */
package metrics.histogram

import android.util.Log
import com.yandex.pulse.histogram.ComponentHistograms
import java.util.Locale
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

open class ExponentialHistogram(name: String, ranges: BucketRanges) : HistogramBase(name) {
    /**
     * The id is a hash of the name, so the same name gives the same id; backupBuckets reuses it.
     */
    private val sampleBuckets: ExponentialSamples = ExponentialSamples(StringHash.hash(name), ranges)
    private val backupBuckets: ExponentialSamples = ExponentialSamples(sampleBuckets.id, ranges)

    val bucketRanges: BucketRanges
        get() = sampleBuckets.bucketRanges

    val bucketCount: Int
        get() = bucketRanges.size()

    /**
     * Fewer than two ranges means there are no real bucket bounds, reported as -1. Otherwise the
     * last range is the maximum and range 1, not range 0, is the minimum.
     */
    private val maximumValue: Int
        get() {
            val ranges: BucketRanges = bucketRanges
            return if (ranges.size() < 2) -1 else ranges.getRange(ranges.size() - 1)
        }

    private val minimumValue: Int
        get() {
            val ranges: BucketRanges = bucketRanges
            return if (ranges.size() < 2) -1 else ranges.getRange(1)
        }

    fun getBucketRange(i: Int): Int {
        return bucketRanges.getRange(i)
    }

    /**
     * Builds a fresh sample set with the same id and ranges and adds the live samples into it, so
     * later changes to sampleBuckets do not affect the copy.
     */
    fun copyBuckets(): ExponentialSamples {
        val samples = ExponentialSamples(sampleBuckets.id, bucketRanges)
        samples.addSamples(sampleBuckets)
        return samples
    }

    override fun addCountValue(value: Int, count: Int) {
        var value = value
        var index = -1
        var sampleMin: Int = getBucketRange(0)
        var sampleMax: Int = getBucketRange(bucketCount)

        // Values are clamped to Int.MAX_VALUE - 1, and negative values go into index 0; a
        // non-negative value goes into the bucket whose range holds it.
        val maxValue = Int.MAX_VALUE - 1 // valid max for clamped int
        // Clamping first means the bucket lookup never sees Int.MAX_VALUE, which
        // fillExponentialRanges writes as the top bound.
        if (value > maxValue) value = maxValue
        index = 0
        if (value >= 0) index = bucketRanges.bucketIndexOf(value)

        // A zero or negative count records nothing, even though the index has already been worked
        // out.
        if (count <= 0) return

        sampleBuckets.accumulate(value, index, count)
    }

    override fun addValue(value: Int) {
        addCountValue(value, 1)
    }

    /**
     * Subtracting exactly the copied samples, rather than clearing, leaves any sample added after
     * copyBuckets in the live set for the next snapshot. The copy is also added to backupBuckets,
     * which therefore accumulates every snapshot taken.
     */
    override fun snapshot(): HistogramSamples {
        val samples = copyBuckets()
        sampleBuckets.subtractSamples(samples)
        backupBuckets.addSamples(samples)

        return samples
    }

    /**
     * Returns a bit set: 2 when the ranges are not strictly ascending, 1 when bucketRanges reports
     * itself invalid, 4 when count() exceeds bucketCount() by more than 5, and 8 when it falls
     * short by more than 5. Example: a count of 110 against 100 gives a diff of 10, so flag 4 is
     * set; a diff of 3 sets nothing.
     */
    override fun calculateFlags(samples: HistogramSamples): Int {
        var flags = 0

        val nbBuckets: Int = bucketCount
        var prev = -1
        for (i in 0 until nbBuckets) {
            val cur: Int = getBucketRange(i)
            if (prev >= cur) {
                // Ranges are not strictly ascending.
                flags = flags or 2
                break
            }
            prev = cur
        }
        if (!bucketRanges.isValid()) flags = flags or 1

        val diff: Long = (samples.count() - samples.bucketCount()).toLong()
        if (diff != 0L) {
            var diffAs32bit = diff.toInt()
            if (diffAs32bit.toLong() != diff) diffAs32bit = Int.MAX_VALUE

            var insignificantExtraSamplesCount = 5
            if (diffAs32bit > 0) {
                if (diffAs32bit > insignificantExtraSamplesCount) {
                    flags = flags or 4
                }

            } else {
                if (-diffAs32bit > insignificantExtraSamplesCount) {
                    flags = flags or 8
                }
            }
        }


        return flags
    }

    override fun isSameConfig(minimum: Int, maximum: Int, bucketCount: Int): Boolean {
        return (bucketCount == this.bucketCount
                && minimum == this.minimumValue
                && maximum == this.maximumValue)
    }

    override val sampleId: Long
        get() = sampleBuckets.id

    class HistogramParams(
        var valid: Boolean = false,
        var minimum: Int = 0,
        var maximum: Int = 0,
        var bucketCount: Int = 0
    )

    /**
     * Creates or fetches one named histogram from a ComponentHistograms. Subclasses override
     * createHistogram and createBucketRanges to use another histogram type or range layout, and
     * clazz must match the class of whatever histogram ends up registered.
     */
    open class HistogramFactory(
        val name: String,
        private val clazz: Class<*>,
        minimum: Int,
        maximum: Int,
        bucketCount: Int
    ) {
        var minimum: Int = minimum
            private set

        var maximum: Int = maximum
            private set

        var bucketCount: Int = bucketCount
            private set

        open fun createHistogram(ranges: BucketRanges): HistogramBase {
            return ExponentialHistogram(name, ranges)
        }

        open fun createBucketRanges(): BucketRanges {
            // fillExponentialRanges freezes the ranges before they are returned here.
            val ranges = BucketRanges(bucketCount + 1)
            fillExponentialRanges(minimum, maximum, ranges)
            return ranges
        }

        fun getOrCreate(manager: ComponentHistograms): HistogramBase {
            var histogram = manager.getHistogram(name)

            if (histogram == null) {
                // The histogram is built on the ranges the manager returns, not on the freshly
                // built set.
                val ranges: BucketRanges = manager.registerOrGetRanges(createBucketRanges())

                // A bucket count of 0 means the configuration comes from the ranges: bucketCount,
                // minimum and maximum are read back from them, and this also makes the final
                // config check run.
                if (bucketCount == 0) {
                    bucketCount = ranges.size()
                    minimum = ranges.getRange(1)
                    maximum = ranges.getRange(bucketCount - 1)
                }
                ranges.getRange(1)
                ranges.getRange(bucketCount - 1)

                val base: HistogramBase = createHistogram(ranges)
                histogram = manager.registerOrGetHistogram(base)
            }
            // Both checks also run when the histogram already existed, so asking for a name with
            // another class, or with another minimum, maximum or bucket count, throws
            // IllegalStateException.
            if (clazz != histogram.javaClass) throw IllegalStateException("Histogram $name has mismatched type")
            if (bucketCount != 0 && !histogram.isSameConfig(minimum, maximum, bucketCount))
                throw IllegalStateException("Histogram $name has mismatched construction arguments")
            return histogram
        }
    }

    companion object {
        fun getOrCreateHistogram(
            manager: ComponentHistograms,
            name: String,
            minimum: Int,
            maximum: Int,
            bucketCount: Int
        ): HistogramBase {
            val params: HistogramParams = buildParams(name, minimum, maximum, bucketCount)

            // Invalid parameters are only logged; the histogram is still created with the adjusted
            // values that buildParams returned.
            if (!params.valid) {
                Log.e("Histogram", "Requested histogram construction arguments were changed. See details above.")
            }

            val factory = HistogramFactory(name, ExponentialHistogram::class.java, params.minimum, params.maximum, params.bucketCount)

            return factory.getOrCreate(manager)
        }

        /**
         * Fills ranges 1 to size() - 1 so each step covers an equal share of the remaining log
         * distance to maximum, then sets range size() to Int.MAX_VALUE as the top bound. Example:
         * minimum 1, maximum 100 and size() 5 give 1, 5, 22, 100. First, ln 100 / 3 = 1.535, and
         * exp gives 4.64, rounded to 5. Next, (4.605 - 1.609) / 2 leads to 22. The last step lands
         * on 100.
         */
        fun fillExponentialRanges(minimum: Int, maximum: Int, ranges: BucketRanges) {
            val max: Double = maximum.toDouble()
            var current = minimum
            val log_max: Double = ln(max)
            var log_current: Double
            ranges.setRange(1, current)
            val bucketCount = ranges.size()
            for (bucketIndex in 2..<bucketCount) {
                log_current = ln(current.toDouble())
                val log_ratio = (log_max - log_current) / (bucketCount - bucketIndex)
                val log_next = log_current + log_ratio
                val next = exp(log_next).roundToInt()
                // When rounding does not move past current, as happens with small adjacent values,
                // the bound still grows by 1, so the ranges stay strictly ascending.
                current = if (next > current) next else current + 1
                ranges.setRange(bucketIndex, current)
            }
            ranges.setRange(ranges.size(), Integer.MAX_VALUE)
            ranges.freeze()
        }

        /**
         * Each adjustment logs and clears valid, but usable values are still returned. Minimum is
         * raised to at least 1 so ln in fillExponentialRanges stays finite. Maximum is kept below
         * Int.MAX_VALUE, which fillExponentialRanges writes as the top bound.
         */
        fun buildParams(
            name: String, minimum: Int, maximum: Int, bucketCount: Int
        ): HistogramParams {
            val maximumAseClampedValue = maximum.coerceAtMost((Int.MAX_VALUE - 1))
            val builded = HistogramParams(true, minimum.coerceAtLeast(1), maximumAseClampedValue, bucketCount)

            if (builded.bucketCount > 1002) {
                Log.e("Histogram", java.lang.String.format(Locale.US, "Number of buckets was limited to %d instead of requested %d.", 1002, builded.bucketCount))
                builded.valid = false
                builded.bucketCount = 1002
            }

            // The swap runs before the bucket limits, so maxBuckets below is computed from an
            // ordered pair.
            if (builded.minimum > builded.maximum) {
                Log.e("Histogram", "Minimum value is greater than maximum value, they were swaped.")
                builded.valid = false
                val m = builded.minimum
                builded.minimum = builded.maximum
                builded.maximum = m
            }

            if (builded.bucketCount < 3) {
                Log.e("Histogram", java.lang.String.format(Locale.US, "Minimum number of buckets was increased to 3 instead of requested %d.", builded.bucketCount))
                builded.valid = false
                builded.bucketCount = 3
            }


            // The limit is one bucket per integer from minimum to maximum, plus one more. For
            // example, minimum 1, maximum 5 and 50 requested buckets give 6.
            val maxBuckets = builded.maximum - builded.minimum + 2
            if (builded.bucketCount > maxBuckets) {
                Log.e("Histogram", java.lang.String.format(Locale.US,  "Number buckets was limited to %d according to minimum and maximum value.", maxBuckets))
                builded.valid = false
                builded.bucketCount = maxBuckets
            }

            return builded
        }

    }
}
