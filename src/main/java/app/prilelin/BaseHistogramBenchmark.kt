/*
 * Reacts to benchmarks that carry PrileLinParams by choosing a histogram name and unit, then hands
 * them to the subclass's sendHistogram; any exception from sending is logged and dropped.
 */
package app.prilelin

import app.logging4.Logger2
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.core.benchmark.ParamsObserver
import java.util.concurrent.TimeUnit

internal abstract class BaseHistogramBenchmark : ParamsObserver<PrileLinParams>(
    PrileLinParams::class.java
) {

    /**
     * timeUnit is the resolved target unit, while params.timeUnit still holds the configured one.
     */
    protected abstract fun sendHistogram(
        benchmark: Benchmark,
        benchmarkName: String,
        params: PrileLinParams,
        timeUnit: TimeUnit
    )

    protected override fun onParamsFound(benchmark: Benchmark, params: PrileLinParams) {
        var name = benchmark.name
        var targetTimeUnit: TimeUnit = params.timeUnit

        // Example: benchmark "load" with NANOSECONDS params becomes "load (ns)" recorded in
        // MILLISECONDS; MILLISECONDS or SECONDS keep both name and unit.
        when (params.timeUnit) {
            // Sub-millisecond units are sent as milliseconds, the name suffix marks the real unit
            TimeUnit.NANOSECONDS -> {
                name += " (ns)"
                targetTimeUnit = TimeUnit.MILLISECONDS
            }
            TimeUnit.MICROSECONDS -> {
                name += " (us)"
                targetTimeUnit = TimeUnit.MILLISECONDS
            }
            // Keep targetTimeUnit as is
            else -> {
            }
        }

        // Catches Throwable so a failing histogram never propagates out of onParamsFound.
        try {
            sendHistogram(
                benchmark = benchmark,
                benchmarkName = name,
                params = params,
                timeUnit = targetTimeUnit
            )
        } catch (e: Throwable) {
            Logger2.e(PlusLogTag.SDK, "Performance histogram sending is failed with exception!", e)
        }
    }
}
