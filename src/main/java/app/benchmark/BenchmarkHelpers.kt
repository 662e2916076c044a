/*
 * Ad-hoc timing helpers: a started, unnamed benchmark without params, and a stop that logs elapsed
 * milliseconds.
 */
package app.benchmark

import app.logging9.AppLog
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.core.benchmark.BenchmarkImpl

fun startBenchmark(): Benchmark {
    val benchmark = BenchmarkImpl("", emptyList<Any>(), Clock.Companion.createClock())
    benchmark.start()
    return benchmark
}

fun Benchmark.stopAndLog(getLogMessage: (String) -> String) {
    stop()
    // Integer division, then 1000.0: 2,345,678 gives 2345, then 2.345 ms.
    AppLog.tag("Benchmark").debug(getLogMessage("${now() / 1000 / 1000.0} ms"))
}
