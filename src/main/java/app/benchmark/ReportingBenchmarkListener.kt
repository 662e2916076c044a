/*
 * Turns benchmarks with HistogramParams into analytics events: onParamsFound sends an event named
 * Perf.<prefix>.<benchmark name> whose params are the duration in seconds plus any extras from the
 * provider installed by setOnCloseCallback. The extras are fetched anew for every event.
 */
package app.benchmark

import app.analytics.EventReporter
import app.brand.ActionListener
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.core.benchmark.ParamsObserver
import java.util.concurrent.TimeUnit

/**
 * Reports benchmark durations to the event reporter, optionally enriching events with extra params.
 */
class ReportingBenchmarkListener(
    private val reporter: EventReporter
) : ParamsObserver<HistogramParams>(HistogramParams::class.java), ActionListener {

    /**
     * Volatile so a provider set from another thread is seen when reporting; the default adds no
     * extras.
     */
    @Volatile
    private var extraParamsProvider: () -> Map<String, Any?> = {
        emptyMap()
    }

    override fun onParamsFound(benchmark: Benchmark, params: HistogramParams) {
        reportBenchmark(benchmark, params)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setOnCloseCallback(provider: Function0<*>?) {
        // Replaces any earlier provider; only events sent after this call use it.
        extraParamsProvider = provider as () -> Map<String, Any?>
    }

    protected open fun reportBenchmark(benchmark: Benchmark, params: HistogramParams) {
        val eventName = getEventName(benchmark, params)
        val eventParams = collectEventParams(benchmark)
        reporter.reportEvent(eventName, eventParams)
    }

    private fun collectEventParams(benchmark: Benchmark): Map<String, Any?> {
        val durationSeconds = units.toSeconds(benchmark)
        val durationMap = mapOf("duration" to durationSeconds)
        val extras = getExtraParams()
        // With map plus, right-hand entries win, so an extra named "duration" replaces the
        // measured value.
        return durationMap + extras
    }

    private fun getExtraParams(): Map<String, Any?> = extraParamsProvider.invoke()

    private fun getEventName(benchmark: Benchmark, params: HistogramParams): String {
        val baseName = params.prefix
        val benchmarkName = benchmark.name
        // Prefix "App" and benchmark name "start" give "Perf.App.start".
        return "Perf.$baseName.$benchmarkName"
    }

    private class SecondsConverter {

        fun toSeconds(benchmark: Benchmark): Double {
            val nanos = benchmark.now()
            // 250,000,000 ns divided by 1,000,000,000 gives 0.25 seconds.
            val seconds = nanos.toDouble() / getNanosPerSecond()
            return seconds
        }

        private fun getNanosPerSecond(): Long = nanosPerSecondLazy.value
    }

    companion object {

        /**
         * One stateless converter is shared by every listener instance.
         */
        private val units = SecondsConverter()

        private val nanosPerSecondLazy: Lazy<Long> = lazy {
            TimeUnit.SECONDS.toNanos(1)
        }
    }
}
