package com.yandex.plus.core.benchmark

import benchmark.TimeSource

/**
 * Elapsed time from TimeSource depends on state: zero before start, growing while started, fixed
 * after stop.
 */
public interface Benchmark : TimeSource {
    public val name: String
    public val params: List<*>
    public val state: State
    public val dump: BenchmarkDump

    /**
     * States only move forward, NOT_STARTED to STARTED to STOPPED; a benchmark is never restarted.
     */
    public enum class State {
        /** Benchmark can be started. Elapsed time == 0. */
        NOT_STARTED,

        /** Benchmark started. Elapsed time is increasing. */
        STARTED,

        /** Benchmark finished. Elapsed time does not change. */
        STOPPED,
        ;
    }

    /**
     * Starts benchmark. Changes state from [State.NOT_STARTED] to [State.STARTED].
     *
     * @return `true` if benchmark started, `false` if already started or finished.
     */
    public fun start(): Boolean

    /**
     * Stops benchmark. Changes state from [State.STARTED] to [State.STOPPED].
     *
     * @return `true` if benchmark stopped, `false` if not started or already finished.
     */
    public fun stop(): Boolean
}
