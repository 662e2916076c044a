package app.benchmark

import com.yandex.plus.core.benchmark.Benchmark

/**
 * Runs a benchmark by creating it, starting, executing the block, stopping, and reporting.
 */
fun <T> BenchmarkApi.runBenchmark(
    benchmarkName: String,
    block: (Benchmark) -> T
): T {
    val benchmark = createBenchmark(benchmarkName)
    benchmark.start()
    // If block throws, stop and report are skipped and nothing is recorded.
    val result = block(benchmark)
    benchmark.stop()
    // The report is queued asynchronously and the result returns without waiting for reporters.
    report(benchmark)
    return result
}
