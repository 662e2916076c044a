/*
 * Keeps one shared clock for a series of benchmarks. start stamps a single start time, and each
 * startBenchmark call builds an already-stopped benchmark that spans from that start to the moment
 * of the call. State and start time live in one timing object. Writes to them, and reads through
 * the snapshot helper, lock on that object, so a reader sees a state together with its matching
 * start time. A sequence can be restored from its dump, and once started it has no way back to not
 * started.
 */
package com.yandex.plus.core.benchmark

import app.benchmark.Clock
import com.yandex.plus.core.benchmark.BenchmarkDump.Stopped
import com.yandex.plus.core.benchmark.BenchmarkSequence.State
import com.yandex.plus.core.benchmark.BenchmarkSequenceDump.NotStarted
import com.yandex.plus.core.benchmark.BenchmarkSequenceDump.Started
import java.util.concurrent.atomic.AtomicReference

/**
 * Sequence of benchmarks measured from the moment the sequence was started.
 */
internal class BenchmarkSequenceImpl private constructor(
    private val getParams: (name: String) -> List<*>,
    private val timeSource: Clock,
    private val timing: SequenceTiming,
) : BenchmarkSequence {
    constructor(
        getParams: (name: String) -> List<*>,
        timeSource: Clock,
    ) : this(getParams, timeSource, timing = SequenceTiming())

    constructor(
        getParams: (name: String) -> List<*>,
        timeSource: Clock,
        dump: BenchmarkSequenceDump,
    ) : this(
        getParams = getParams,
        timeSource = timeSource,
        timing = dump.toTiming(),
    )

    override val dump: BenchmarkSequenceDump
        get() = withConsistentSnapshot { capturedState, startTime ->
            capturedState.createDump(startTime)
        }

    override fun now(): Long = withConsistentSnapshot { capturedState, startTime ->
        capturedState elapsedTime startTime
    }

    override fun start(): Boolean {
        // The clock is read before the lock is taken, which keeps the locked section short; a
        // caller that loses the race still reads the clock but drops the value.
        val startTime = timeSource.nanos()
        synchronized(timing) {
            val wasStarted = timing.state.compareAndSet(State.NOT_STARTED, State.STARTED)
            if (wasStarted) {
                timing.startTime = startTime
            }
            return wasStarted
        }
    }

    override fun startBenchmark(name: String): Benchmark {
        // The first startBenchmark call therefore also starts the sequence, while later calls keep
        // the existing start time.
        start()
        val params = getParams(name)
        // The benchmark is built from a Stopped dump, so its elapsed time is fixed: a sequence
        // started at 100 and asked at 250 yields a benchmark that reports 150.
        return withConsistentSnapshot { _, startTime ->
            BenchmarkImpl(
                params = params,
                timeSource = timeSource,
                dump = Stopped(name, startTime, timeSource.nanos())
            )
        }
    }

    private infix fun State.elapsedTime(startTime: Long) = when (this) {
        State.NOT_STARTED -> 0L
        State.STARTED -> timeSource.nanos() - startTime
    }

    private fun State.createDump(startTime: Long) = when (this) {
        State.NOT_STARTED -> NotStarted
        State.STARTED -> Started(startTime)
    }

    /**
     * Reads state and start time, retrying while the state changed during the read.
     */
    private fun <T> withConsistentSnapshot(action: (state: State, startTime: Long) -> T): T {
        var capturedState: State
        var startTime: Long

        synchronized(timing) {
            do {
                capturedState = timing.state.get()
                startTime = timing.startTime
            } while (capturedState != timing.state.get())
        }

        // The action runs after the lock is released, so its clock read happens without holding
        // the lock.
        return action(capturedState, startTime)
    }

    private companion object {
        private fun BenchmarkSequenceDump.toTiming(): SequenceTiming = when (this) {
            is NotStarted -> SequenceTiming()
            is Started -> SequenceTiming(state = State.STARTED, startTime = startTime)
        }
    }

    /**
     * Method of [SequenceTiming] changes is not correct with multithreading,
     * therefore state must be inspected for consistency to prevent race.
     */
    private class SequenceTiming(
        state: State = State.NOT_STARTED,
        startTime: Long = 0L
    ) {
        val state = AtomicReference(state)

        /**
         * NOT_STARTED: 0
         * STARTED: time when sequence was started
         */
        @Volatile var startTime = startTime
    }
}
