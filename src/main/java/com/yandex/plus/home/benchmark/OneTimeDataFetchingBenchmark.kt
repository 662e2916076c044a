/*
 * Times one data fetch in two phases, loading then parsing, by reacting to observer callbacks and
 * handing each completed benchmark to the track callback. Each phase moves through an atomic
 * state, so every start and stop runs at most once, even when callbacks repeat or race. Parsing is
 * timed only after loading has completed, and a failed load stops its timer without tracking it.
 */
package com.yandex.plus.home.benchmark

import datafetching.DataFetchingObserver
import com.yandex.plus.core.benchmark.Benchmark
import java.util.concurrent.atomic.AtomicReference

/**
 * Use for track loading and parsing benchmark for one time data fetching.
 * For parsing benchmark started required succeed loading.
 */
internal open class OneTimeDataFetchingBenchmark(
    private val dataLoadingBenchmark: Benchmark,
    private val dataParsingBenchmark: Benchmark,
    private val track: (Benchmark) -> Unit,
) : DataFetchingObserver {
    /**
     * No state ever returns to NOT_STARTED, so a second fetch reported to the same instance is
     * ignored.
     */
    private val loadingState = AtomicReference(BenchmarkState.NOT_STARTED)
    private val parsingState = AtomicReference(BenchmarkState.NOT_STARTED)

    override fun onLoadingCompleted() {
        val updated = loadingState.compareAndSet(BenchmarkState.STARTED, BenchmarkState.COMPLETED)
        if (updated) {
            dataLoadingBenchmark.stop()
            track(dataLoadingBenchmark)
        }
    }

    override fun onLoadingFailed() {
        val updated = loadingState.compareAndSet(BenchmarkState.STARTED, BenchmarkState.ERROR)
        if (updated) {
            dataLoadingBenchmark.stop()
        }
    }

    override fun onParsingCompleted() {
        val updated = parsingState.compareAndSet(BenchmarkState.STARTED, BenchmarkState.COMPLETED)
        if (updated) {
            dataParsingBenchmark.stop()
            track(dataParsingBenchmark)
        }
    }

    override fun onLoadingStarted() {
        val updated = loadingState.compareAndSet(BenchmarkState.NOT_STARTED, BenchmarkState.STARTED)
        if (updated) {
            dataLoadingBenchmark.start()
        }
    }

    override fun onParsingStarted() {
        // If loading is STARTED or ERROR at this point, parsing stays NOT_STARTED and its
        // benchmark is never started or tracked.
        val updated = loadingState.get() == BenchmarkState.COMPLETED
        && parsingState.compareAndSet(BenchmarkState.NOT_STARTED, BenchmarkState.STARTED)
        if (updated) {
            dataParsingBenchmark.start()
        }
    }

    private enum class BenchmarkState {
        NOT_STARTED, STARTED, COMPLETED, ERROR
    }
}
