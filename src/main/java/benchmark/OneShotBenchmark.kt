/*
 * Measures a single begin/end span. A compare-and-set state lets only the first begin start the
 * benchmark, and lets end or cancel close it once.
 */
package benchmark

import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.home.benchmark.BenchmarkState
import app.benchmark.Operation2
import java.util.concurrent.atomic.AtomicReference

class OneShotBenchmark(
    private val benchmark: Benchmark,
    private val track: (Benchmark) -> Unit
) : Operation2 {

    /**
     * COMPLETED and ERROR have no way out, so the span is never restarted.
     */
    @Suppress("AtomicFU")
    private val state = AtomicReference(BenchmarkState.NOT_STARTED)

    override fun begin() {
        if (state.compareAndSet(BenchmarkState.NOT_STARTED, BenchmarkState.STARTED)) {
            benchmark.start()
        }
    }

    override fun end() {
        if (state.compareAndSet(BenchmarkState.STARTED, BenchmarkState.COMPLETED)) {
            benchmark.stop()
            track(benchmark)
        }
    }

    /**
     * Stops without reporting. After this, end does nothing.
     */
    override fun cancel() {
        if (state.compareAndSet(BenchmarkState.STARTED, BenchmarkState.ERROR)) {
            benchmark.stop()
        }
    }
}
