/*
 * Lets start run freely but makes stop take effect only once. The flag begins true, so even the
 * first stop reports.
 */
package benchmark

import com.yandex.plus.core.benchmark.Benchmark
import app.benchmark.Startable
import java.util.concurrent.atomic.AtomicBoolean

class StopOnceBenchmark(
    private val benchmark: Benchmark,
    private val track: (Benchmark) -> Unit
) : Startable {

    @Suppress("AtomicFU")
    private val active = AtomicBoolean(true)

    override fun start() {
        benchmark.start()
    }

    override fun stop() {
        if (active.compareAndSet(true, false)) {
            benchmark.stop()
            track(benchmark)
        }
    }
}
