/*
 * Records a benchmark's duration into a time histogram built from ComponentHistograms with the
 * range and bucket count of its PrileLinParams.
 */
package app.prilelin

import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.pulse.histogram.ComponentHistograms
import java.util.concurrent.TimeUnit
import metrics.histogram.HistogramFactory

internal class ComponentHistogramBenchmark(
    private val componentHistograms: ComponentHistograms
) : BaseHistogramBenchmark() {

    override fun sendHistogram(
        benchmark: Benchmark,
        benchmarkName: String,
        params: PrileLinParams,
        timeUnit: TimeUnit
    ) {
        // Converts from nanoseconds into params.timeUnit, truncating: 1_500_000 ns with
        // MICROSECONDS params gives 1500, which record then receives with the target timeUnit.
        val duration = params.timeUnit.convert(
            benchmark.b(),
            TimeUnit.NANOSECONDS
        )
        HistogramFactory.createTimeHistogram(
            componentHistograms = componentHistograms,
            benchmarkName = benchmarkName,
            min = params.min,
            max = params.max,
            timeUnit = timeUnit,
            numBuckets = params.numBuckets
        ).record(duration, timeUnit)
    }
}
