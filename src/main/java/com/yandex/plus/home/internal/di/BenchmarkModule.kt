/*
 * Hands out named timing benchmarks built by the injected factory, covering one-shot timings,
 * stop-once counters, paired loading and parsing timings for panels, and view timings for web
 * screens. Each property getter calls the factory on every read instead of caching a result.
 */
package com.yandex.plus.home.internal.di

import app.benchmark.LifecycleCallbacks
import app.benchmark.Startable
import app.benchmark.Task2
import benchmark.BenchmarkFactory

internal class BenchmarkModule(
    val benchmarker: BenchmarkFactory,
) {
    fun getBenchmark(name: String) = benchmarker.createOneShotBenchmark(name)
    /**
     * The first name labels the loading phase and the second the parsing phase, the same order the
     * panel properties below use.
     */
    fun createDataBenchmarkPair(dataLoadingBenchmarkName: String, dataParsingBenchmarkName: String) =
        benchmarker.createDualBenchmark(dataLoadingBenchmarkName, dataParsingBenchmarkName)

    fun getCounter(name: String): Startable = benchmarker.createStopOnceBenchmark(name)

    /**
     * The heavy and light panels use different loading names but share the parsing name.
     */
    val heavyPanelBenchmark: LifecycleCallbacks
        get() = benchmarker.createDualBenchmark("Panel.Heavy.DataLoading", "Panel.DataParsing")

    val lightPanelBenchmark: LifecycleCallbacks
        get() = benchmarker.createDualBenchmark("Panel.Light.DataLoading", "Panel.DataParsing")

    val webHomeOpenDuration: Task2
        get() = benchmarker.createViewBenchmark("WebHome.OpenDuration")

    val webSimpleOpenDuration: Task2
        get() = benchmarker.createViewBenchmark("WebSimple.OpenDuration")

    val webStoriesOpenDuration: Task2
        get() = benchmarker.createViewBenchmark("WebStories.OpenDuration")

    val webSmartOpenDuration: Task2
        get() = benchmarker.createViewBenchmark("WebSmart.OpenDuration")

}
