/*
 * Holds the totals of a set of histogram samples in a shared SampleMetadata: sum, sum of squares,
 * count and a packed single-bucket counter. Subclasses keep per-bucket counts through bucketCount,
 * iterator and updateSamples. Adding or subtracting another sample set first adjusts the totals
 * and then replays its buckets.
 */
package metrics.histogram

import java.util.concurrent.atomic.AtomicInteger

abstract class HistogramSamples(id: Long, private val metadata: SampleMetadata) {
    val id: Long
        get() = metadata.id

    /**
     * A metadata object that already has a non-zero id keeps it; only a zero id is replaced by the
     * constructor argument, and the id property always reads from metadata.
     */
    init {
        if (metadata.id != 0L) {
            val order = metadata.id.compareTo(id)
        }
        if (metadata.id == 0L) {
            metadata.id = id
        }
    }


    abstract fun bucketCount(): Int

    fun sum(): Long {
        return metadata.sum.get()
    }

    fun sumSquares(): Long {
        return metadata.sumSquares.get()
    }

    fun count(): Int {
        return metadata.count.get().toInt()
    }

    abstract fun iterator(): SampleIterator

    /**
     * Tries to count the sample in the single packed slot. Only if addWithLimit accepts it are the
     * totals updated: sum gets value times count, and sumSquares gets value times count only when
     * value is below incrementSum. When the result is false, nothing is changed.
     */
    fun addFromAtomic(
        value: Int, incrementSum: Int, count: Int, minimumFitBucket: Int
    ): Boolean {
        // addWithLimit rejects buckets above 65535.
        if (AtomicSampleUtils.addWithLimit(
                AtomicSampleUtils.checkAtomic(countAtomic()), minimumFitBucket, count)
        ) {
            addToMetadata(
                value * count.toLong(),
                (if (value < incrementSum) value else 0) * count.toLong(),
                count)
            return true
        }
        return false
    }

    fun addToMetadata(sum: Long, sumSquares: Long, count: Int) {
        metadata.sum.getAndAdd(sum)
        metadata.sumSquares.getAndAdd(sumSquares)
        metadata.count.getAndAdd(count)
    }


    fun countAtomic(): AtomicInteger {
        return metadata.atomicCount
    }

    fun addSamples(other: HistogramSamples) {
        addToMetadata(other.sum(), other.sumSquares(), other.count())

        // 0: add
        updateSamples(other.iterator(), 0)
    }

    /**
     * The totals are negated and passed to the same call used for adding, so subtracting a set
     * that was added restores the previous sum, sumSquares and count.
     */
    fun subtractSamples(other: HistogramSamples) {
        addToMetadata(-other.sum(), -other.sumSquares(), -other.count())

        // 1: subtract
        updateSamples(other.iterator(), 1)
    }

    abstract fun updateSamples(iter: SampleIterator, operatorType: Int): Boolean
}
