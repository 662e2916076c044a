package metrics.histogram

/**
 * Walks the non-empty buckets of a set of samples, in bucket order.
 */
interface SampleIterator {
    fun done(): Boolean

    fun next()

    /** The current bucket's index. */
    fun bucketIndex(): Int

    /** The smallest value of the current bucket. */
    fun min(): Int

    /** The bound above the current bucket's values (exclusive). */
    fun max(): Long

    /** How many samples the current bucket holds. */
    fun count(): Int
}
