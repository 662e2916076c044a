package metrics.histogram

import java.util.Arrays

/**
 * The boundaries of a histogram's buckets: [size] buckets, bucket i holding the values from
 * getRange(i) up to getRange(i + 1), so there is one more boundary than buckets. Once frozen the
 * boundaries no longer change, and equal ranges may be shared by several histograms.
 */
class BucketRanges(boundaryCount: Int) {
    private val ranges = IntArray(boundaryCount)
    private var frozen = false

    /** The number of buckets. */
    fun size(): Int = ranges.size - 1

    fun getRange(i: Int): Int = ranges[i]

    fun setRange(i: Int, value: Int) {
        check(!frozen) { "Bucket ranges are frozen" }
        ranges[i] = value
    }

    fun freeze() {
        frozen = true
    }

    /** Frozen and strictly ascending. */
    fun isValid(): Boolean {
        if (!frozen) return false
        for (i in 1 until ranges.size) {
            if (ranges[i - 1] >= ranges[i]) return false
        }
        return true
    }

    fun validate() {
        check(isValid()) { "Invalid bucket ranges: ${ranges.contentToString()}" }
    }

    /** The bucket holding this value: the last one whose lower boundary is not above it. */
    fun bucketIndexOf(value: Int): Int {
        val found = Arrays.binarySearch(ranges, 0, ranges.size - 1, value)
        val index = if (found >= 0) found else -found - 2
        return index.coerceIn(0, size() - 1)
    }

    override fun equals(other: Any?): Boolean = other is BucketRanges && ranges.contentEquals(other.ranges)

    override fun hashCode(): Int = ranges.contentHashCode()
}
