package com.yandex.plus.core.benchmark

import benchmark.TimeSource

/**
 * Unlike a benchmark, a sequence has no stop; once started, elapsed time keeps increasing.
 */
public interface BenchmarkSequence : TimeSource {
    public val dump: BenchmarkSequenceDump

    /**
     * Only two states, so a started sequence stays started for its whole life.
     */
    public enum class State {
        /** Benchmark can be started. Elapsed time == 0. */
        NOT_STARTED,

        /** Benchmark started. Elapsed time is increasing. */
        STARTED,
        ;
    }

    /**
     * Starts sequence of benchmarks. Changes state from [State.NOT_STARTED] to [State.STARTED].
     *
     * @return `true` if sequence started, `false` if sequence was already started.
     */
    public fun start(): Boolean

    /**
     * Starts the sequence if needed and returns a stopped benchmark spanning from the sequence start to now.
     */
    public fun startBenchmark(name: String): Benchmark
}
