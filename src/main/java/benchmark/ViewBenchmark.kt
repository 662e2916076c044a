/*
 * Times the showing of a view from execute to finish, and logs each step. prepare stops reporting
 * for good, so the benchmark is reported only if finish comes before any prepare. finish always
 * stops the benchmark, but reports at most once.
 */
package benchmark

import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.benchmark.Benchmark
import logging.Logger
import app.benchmark.Task2
import app.benchmark.toMillis

open class ViewBenchmark(
    private val benchmark: Benchmark,
    private val track: (Benchmark) -> Unit
) : Task2 {

    /**
     * Cleared by prepare or by the first finish that reports. Once false, it is never set back.
     */
    private var awaitingTrack = true

    override fun prepare() {
        awaitingTrack = false
        Logger.log(PlusLogTag.SDK, "onViewLoadError with benchmark ${benchmark.name}")
    }

    override fun execute() {
        benchmark.start()
        Logger.log(PlusLogTag.SDK, "onViewShowed with benchmark ${benchmark.name}")
    }

    override fun finish() {
        benchmark.stop()
        Logger.log(PlusLogTag.SDK, "onViewLoaded with benchmark ${benchmark.name}")
        // Example: execute then finish reports once, and a second finish only logs. prepare,
        // execute, finish stops the benchmark but never reports.
        if (awaitingTrack) {
            awaitingTrack = false
            Logger.log(
                PlusLogTag.SDK,
                "track duration=${benchmark.toMillis()} ms " +
                    "with benchmark ${benchmark.name}"
            )
            track(benchmark)
        } else {
            Logger.log(PlusLogTag.SDK, "already tracked track with benchmark ${benchmark.name}")
        }
    }
}
