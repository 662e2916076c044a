/*
 * Times two phases with lifecycle callbacks: loading runs from onStart to onPause, and parsing
 * runs from onCreate to onDestroy. Each phase moves forward only, through compare-and-set, so a
 * repeated callback never restarts or reports a benchmark again.
 */
package benchmark

import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.home.benchmark.BenchmarkState
import app.benchmark.LifecycleCallbacks
import java.util.concurrent.atomic.AtomicReference

open class DualBenchmark(
    private val dataLoadingBenchmark: Benchmark,
    private val dataParsingBenchmark: Benchmark,
    private val track: (Benchmark) -> Unit
) : LifecycleCallbacks {

    /**
     * Goes NOT_STARTED → STARTED → COMPLETED or ERROR. Both end states are final, so loading is
     * measured at most once.
     */
    @Suppress("AtomicFU")
    private val loadingState = AtomicReference(BenchmarkState.NOT_STARTED)

    /**
     * Moves out of NOT_STARTED only when loadingState is COMPLETED. After a loading ERROR, parsing
     * never starts.
     */
    @Suppress("AtomicFU")
    private val parsingState = AtomicReference(BenchmarkState.NOT_STARTED)

    // Parsing is only measured once loading has completed.
    override fun onCreate() {
        if (loadingState.get() == BenchmarkState.COMPLETED &&
            parsingState.compareAndSet(BenchmarkState.NOT_STARTED, BenchmarkState.STARTED)
        ) {
            dataParsingBenchmark.start()
        }
    }

    override fun onStart() {
        if (loadingState.compareAndSet(BenchmarkState.NOT_STARTED, BenchmarkState.STARTED)) {
            dataLoadingBenchmark.start()
        }
    }

    override fun onPause() {
        // Only here is loading reported. If onPause arrives before onStart, the CAS fails and
        // nothing happens.
        if (loadingState.compareAndSet(BenchmarkState.STARTED, BenchmarkState.COMPLETED)) {
            dataLoadingBenchmark.stop()
            track(dataLoadingBenchmark)
        }
    }

    override fun onStop() {
        // If onStop comes while loading is still running, the benchmark is stopped but not
        // reported. Parsing is then blocked for good.
        if (loadingState.compareAndSet(BenchmarkState.STARTED, BenchmarkState.ERROR)) {
            dataLoadingBenchmark.stop()
        }
    }

    override fun onDestroy() {
        // Does nothing unless onCreate really started parsing.
        if (parsingState.compareAndSet(BenchmarkState.STARTED, BenchmarkState.COMPLETED)) {
            dataParsingBenchmark.stop()
            track(dataParsingBenchmark)
        }
    }
}
