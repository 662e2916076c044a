/*
 * Checks three things: the factory returns the same histogram for the same name; durations are
 * counted and summed in milliseconds into exponential buckets; and taking a snapshot empties the
 * histogram, so a second snapshot counts 0.
 */
package metrics.histogram

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class HistogramFactoryTest {

    @Test
    fun durationsLandInTheirBucketsAndASnapshotTakesThemOut() {
        val histogram = HistogramFactory.getLongTimesHistogram("Test.Time.Whole")
        assertSame(histogram, HistogramFactory.getLongTimesHistogram("Test.Time.Whole"))

        histogram.addDuration(2, TimeUnit.SECONDS)
        histogram.addDuration(2, TimeUnit.SECONDS)
        histogram.addDuration(30, TimeUnit.MILLISECONDS)

        val samples = histogram.snapshot() as ExponentialSamples
        assertEquals(3, samples.count())
        // Two seconds twice plus 30 ms gives 2000 + 2000 + 30 = 4030, so the sum is in
        // milliseconds.
        assertEquals(4030L, samples.sum())
        val ranges = samples.bucketRanges
        assertEquals(2, samples.countAt(ranges.bucketIndexOf(2000)))
        assertEquals(1, samples.countAt(ranges.bucketIndexOf(30)))
        assertEquals(0, histogram.snapshot().count())
    }
}
