package metrics.histogram

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Totals kept beside the buckets of a set of samples; [atomicCount] holds a single sample packed
 * by [BucketEncoding] until the samples need real buckets.
 */
class SampleMetadata(var id: Long = 0L) {
    val sum = AtomicLong()
    val sumSquares = AtomicLong()
    val count = AtomicInteger()
    val atomicCount = AtomicInteger()
}
