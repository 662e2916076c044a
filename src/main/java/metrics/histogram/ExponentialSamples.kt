package metrics.histogram

import java.util.concurrent.atomic.AtomicIntegerArray

/**
 * The samples of an [ExponentialHistogram]: one counter per bucket of [bucketRanges].
 */
class ExponentialSamples(id: Long, val bucketRanges: BucketRanges) : HistogramSamples(id, SampleMetadata()) {
    private val counts = AtomicIntegerArray(bucketRanges.size())

    /** Counts [count] samples of [value] into the bucket at [index]. */
    fun accumulate(value: Int, index: Int, count: Int) {
        counts.addAndGet(index, count)
        addToMetadata(value.toLong() * count, value.toLong() * value * count, count)
    }

    fun countAt(index: Int): Int = counts.get(index)

    /** The samples held by the buckets (the metadata count is kept apart from them). */
    override fun bucketCount(): Int {
        var total = 0
        for (i in 0 until counts.length()) total += counts.get(i)
        return total
    }

    override fun iterator(): SampleIterator = BucketIterator()

    /**
     * Adds (operatorType 0) or subtracts (1) the iterated buckets; false when they don't match
     * these ranges.
     */
    override fun updateSamples(iter: SampleIterator, operatorType: Int): Boolean {
        while (!iter.done()) {
            val index = iter.bucketIndex()
            if (index >= counts.length() || iter.min() != bucketRanges.getRange(index)) return false
            counts.addAndGet(index, if (operatorType == 0) iter.count() else -iter.count())
            iter.next()
        }
        return true
    }

    private inner class BucketIterator : SampleIterator {
        private var index = -1

        init {
            next()
        }

        override fun done(): Boolean = index >= counts.length()

        override fun next() {
            do {
                index++
            } while (index < counts.length() && counts.get(index) == 0)
        }

        override fun bucketIndex(): Int = index

        override fun min(): Int = bucketRanges.getRange(index)

        override fun max(): Long = bucketRanges.getRange(index + 1).toLong()

        override fun count(): Int = counts.get(index)
    }
}
