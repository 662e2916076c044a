/*
 * Each factory method gets fresh benchmarks from the inherited createBenchmark and wraps them in
 * one of the wrapper classes in this package, passing the inherited report as the callback. Each
 * wrapper calls that callback at most once per benchmark, and only after it has stopped it.
 */
package benchmark

import dispatchers.DispatchersProvider
import app.benchmark.BaseBenchmarkManager
import app.benchmark.Clock
import app.benchmark.LifecycleCallbacks
import app.benchmark.Operation2
import app.benchmark.Startable
import app.benchmark.BenchmarkHandleFactory
import app.benchmark.BenchmarkReporterProvider
import app.benchmark.Task2

/**
 * Each factory call builds new Benchmark instances through createBenchmark and passes
 * report as the reporting callback.
 */
class BenchmarkFactory(
    isEnabled: () -> Boolean,
    providers: List<@JvmSuppressWildcards Pair<BenchmarkHandleFactory, BenchmarkReporterProvider>>,
    timeSource: Clock,
    dispatchersProvider: DispatchersProvider
) : BaseBenchmarkManager(isEnabled, providers, timeSource, dispatchersProvider) {

    /**
     * The returned wrapper forwards every start, but reports only on the first stop.
     */
    fun createStopOnceBenchmark(name: String): Startable {
        return StopOnceBenchmark(createBenchmark(name), ::report)
    }

    /**
     * The result reports only if finish runs before any prepare call.
     */
    fun createViewBenchmark(name: String): Task2 {
        return ViewBenchmark(createBenchmark(name), ::report)
    }

    fun createOneShotBenchmark(name: String): Operation2 {
        return OneShotBenchmark(createBenchmark(name), ::report)
    }

    /**
     * Both names are turned into separate benchmarks, one for loading and one for parsing. The
     * DualBenchmark reports each of them on its own.
     */
    fun createDualBenchmark(dataLoadingBenchmarkName: String, dataParsingBenchmarkName: String): LifecycleCallbacks {
        return DualBenchmark(
            createBenchmark(dataLoadingBenchmarkName),
            createBenchmark(dataParsingBenchmarkName),
            ::report
        )
    }
}
