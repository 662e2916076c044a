package benchmark

import dispatchers.DispatchersProvider
import app.benchmark.BaseBenchmarkManager
import app.benchmark.Clock
import app.benchmark.LifecycleCallbacks
import perf.Operation
import app.benchmark.Startable
import perf.Task
import perf.TaskCompletionHandler

/**
 * Each factory call builds new Benchmark instances through createBenchmark and passes
 * trackBenchmark as the reporting callback.
 */
class BenchmarkFactory(
    isEnabled: () -> Boolean,
    providers: List<@JvmSuppressWildcards TaskCompletionHandler>,
    timeSource: Clock,
    dispatchersProvider: DispatchersProvider
) : BaseBenchmarkManager(isEnabled, providers, timeSource, dispatchersProvider) {

    fun createStopOnceBenchmark(name: String): Startable {
        return StopOnceBenchmark(createBenchmark(name), ::trackBenchmark)
    }

    fun createViewBenchmark(name: String): Task {
        return ViewBenchmark(createBenchmark(name), ::trackBenchmark)
    }

    fun createOneShotBenchmark(name: String): Operation {
        return OneShotBenchmark(createBenchmark(name), ::trackBenchmark)
    }

    /**
     * The two names give two separate benchmarks, so loading and parsing times are reported
     * separately.
     */
    fun createDualBenchmark(dataLoadingBenchmarkName: String, dataParsingBenchmarkName: String): LifecycleCallbacks {
        return DualBenchmark(
            createBenchmark(dataLoadingBenchmarkName),
            createBenchmark(dataParsingBenchmarkName),
            ::trackBenchmark
        )
    }
}
