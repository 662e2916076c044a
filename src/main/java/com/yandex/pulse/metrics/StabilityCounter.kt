/*
 * Counts crashes and hangs in the persisted stability stats and saves the state after each change.
 * flushCounts later moves the totals into a histogram, with crashes in bucket 0 and hangs in
 * bucket 1, then zeroes them. skipNextCrash turns the next recordCrash call into a no-op.
 */
package com.yandex.pulse.metrics

import com.yandex.pulse.metrics.Histograms.Histogram
import com.yandex.pulse.metrics.Histograms.HistogramFactory

internal class StabilityCounter(private val metricsState: MetricsState) {
    private val recorder: Histogram by lazy {
        HistogramFactory.getHistogram(
            "AppResumeStatus",
            2,
        )
    }

    private var pendingSkip = false

    /**
     * Creates the stats object on first use, so callers never see null; missing counts inside it
     * are read as 0 through Counts.
     */
    private val stability: StabilityStats
        get() {
            if (metricsState.state.stability == null) {
                metricsState.state.stability = StabilityStats()
            }
            return metricsState.state.stability!!
        }

    fun recordCrash() {
        // The skip flag absorbs exactly one crash and is then cleared.
        if (pendingSkip) {
            pendingSkip = false
            return
        }
        stability.crashCount = Counts.valueOrZero(counts, stability.crashCount) + 1
        metricsState.save()
    }

    fun recordHang() {
        stability.hangCount = Counts.valueOrZero(counts, stability.hangCount) + 1
        metricsState.save()
    }

    fun flushCounts() {
        var dirty = false

        val stats = stability
        val crashes = Counts.valueOrZero(counts, stats.crashCount)
        if (crashes != 0) {
            recorder.addCount(0, crashes)
            stats.crashCount = 0
            dirty = true
        }
        val hangs = Counts.valueOrZero(counts, stats.hangCount)
        if (hangs != 0) {
            recorder.addCount(1, hangs)
            stats.hangCount = 0
            dirty = true
        }
        // Saves only when a nonzero count was moved; for example, 3 crashes and 0 hangs add 3 to
        // bucket 0 and trigger a single save.
        if (dirty) {
            metricsState.save()
        }
    }

    fun skipNextCrash() {
        pendingSkip = true
    }

    private class Counts {
        private fun toIntOrZero(value: Int?): Int {
            return value ?: 0
        }

        companion object {
            fun valueOrZero(counts: Counts, value: Int?): Int {
                return counts.toIntOrZero(value)
            }
        }
    }

    companion object {
        private val counts = Counts()
    }

}
