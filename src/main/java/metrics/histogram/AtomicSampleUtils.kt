/*
 * Stores a single bucket and its count packed into one AtomicInteger, updated lock-free with a
 * compare-and-set retry loop. A raw 0 means empty and -1 means invalidated. addWithLimit refuses
 * to add once a different bucket or the -1 mark is present, and the readers report -1 as 0.
 */
package metrics.histogram

import java.util.concurrent.atomic.AtomicInteger

object AtomicSampleUtils {
    fun checkAtomic(atomicSingleSample: AtomicInteger): AtomicInteger {
        return atomicSingleSample
    }

    /**
     * Returns true when the delta was applied or was zero. It returns false when the caller must
     * record the sample some other way: the delta or bucket is out of bounds, a different bucket
     * is already stored, the slot is invalidated, or the new count would leave 0..65535. Example:
     * bucket 7 with count 3 and a delta of -5 gives -2, so the result is false.
     */
    fun addWithLimit(
        atomicSingleSample: AtomicInteger, minimumFitBucket: Int, delta: Int
    ): Boolean {
        if (delta == 0) return true
        if (delta < -65535 || delta > 65535) return false // Exclude invalid delta values.
        if (minimumFitBucket > 65535) return false
        while (true) {
            val oldRaw = atomicSingleSample.get()
            var serializedSingleSample: Int
            if (oldRaw == -1) {
                return false // Sample was invalidated; drop it.
            } else if (oldRaw == 0) {
                serializedSingleSample = BucketEncoding.encode(minimumFitBucket, 0)
            } else {
                val bucket: Int = BucketEncoding.indexOf(oldRaw)
                if (bucket != minimumFitBucket) return false // Another bucket is already stored; drop.
                serializedSingleSample = oldRaw
            }

            val count: Int = BucketEncoding.countOf(serializedSingleSample)
            val newCount = count + delta
            if (newCount < 0 || newCount > 65535) return false
            serializedSingleSample = BucketEncoding.encode(minimumFitBucket, newCount)
            if (serializedSingleSample == -1) {
                // Not representable; drop the sample.
                return false
            }

            // If another thread changed the slot since the read, the loop rereads and recomputes
            // from the new value.
            if (atomicSingleSample.compareAndSet(oldRaw, serializedSingleSample)) {
                return true
            }
        }
    }

    fun getSamples(atomicSingleSample: AtomicInteger): Int {
        var value = atomicSingleSample.get()
        if (value == -1) value = 0
        return value
    }

    fun getAndResetSamples(
        atomicSingleSample: AtomicInteger, append: Boolean
    ): Int {
        // With append the slot becomes -1, so later addWithLimit calls on it return false;
        // otherwise the slot goes back to empty.
        var value: Int =
            atomicSingleSample.getAndSet(if (append) -1 else 0)
        if (value == -1) value = 0
        return value
    }
}
