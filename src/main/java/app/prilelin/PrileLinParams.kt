/*
 * Holds histogram settings, a value range, unit and bucket count, with equality, hashing and text
 * built from all four fields, plus two shared presets created lazily on first read.
 */
package app.prilelin

import app.benchmark.BenchmarkHandle
import java.util.concurrent.TimeUnit

class PrileLinParams(
    val min: Long,
    val max: Long,
    val timeUnit: TimeUnit,
    val numBuckets: Int
) : BenchmarkHandle {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrileLinParams) return false

        if (min != other.min) return false
        if (max != other.max) return false
        if (timeUnit != other.timeUnit) return false
        if (numBuckets != other.numBuckets) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields equals compares, so equal instances hash alike.
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + timeUnit.hashCode()
        result = 31 * result + numBuckets.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrileLinParams(" +
            "min=$min, " +
            "max=$max, " +
            "timeUnit=$timeUnit, " +
            "numBuckets=$numBuckets" +
            ")"
    }

    companion object {

        private val microsParamsLazy = lazy { createMicrosParams() }
        private val millisParamsLazy = lazy { createMillisParams() }

        val microsParams: PrileLinParams
            get() = microsParamsLazy.value

        val millisParams: PrileLinParams
            get() = millisParamsLazy.value

        /**
         * Reads microsParams during companion initialization, so microsParamsLazy must be declared
         * above this line or it would still be null here.
         */
        val default: PrileLinParams = microsParams

        /**
         * Covers 1 to 1_000_000 microseconds, one second, in 50 buckets.
         */
        private fun createMicrosParams() = PrileLinParams(
            1,
            TimeUnit.SECONDS.toMicros(1),
            TimeUnit.MICROSECONDS,
            50
        )

        /**
         * Covers 1 to 10_000 milliseconds, ten seconds, in 50 buckets.
         */
        private fun createMillisParams() = PrileLinParams(
            1,
            TimeUnit.SECONDS.toMillis(10),
            TimeUnit.MILLISECONDS,
            50
        )
    }
}
