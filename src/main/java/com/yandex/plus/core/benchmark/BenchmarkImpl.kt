package com.yandex.plus.core.benchmark

import app.benchmark.Clock
import com.yandex.plus.core.benchmark.Benchmark.State
import com.yandex.plus.core.benchmark.BenchmarkDump.NotStarted
import com.yandex.plus.core.benchmark.BenchmarkDump.Started
import com.yandex.plus.core.benchmark.BenchmarkDump.Stopped
import java.util.concurrent.atomic.AtomicReference

/**
 * Benchmark measuring the time between [start] and [stop] with the given time source.
 */
internal class BenchmarkImpl private constructor(
    override val name: String,
    override val params: List<*>,
    private val timeSource: Clock,
    private val timing: Timing,
) : Benchmark {
    constructor(
        name: String,
        params: List<*>,
        timeSource: Clock,
    ) : this(name, params, timeSource, timing = Timing())

    /**
     * Restores timing from a dump, so a benchmark resumes in the dumped state with the dumped
     * times.
     */
    constructor(
        params: List<*>,
        timeSource: Clock,
        dump: BenchmarkDump,
    ) : this(
        name = dump.name,
        params = params,
        timeSource = timeSource,
        timing = dump.toTiming(),
    )

    override val state: State get() = timing.state.get()

    override val dump: BenchmarkDump
        get() = withConsistentSnapshot { capturedState, startTime, stopTime ->
            capturedState.createDump(name, startTime, stopTime)
        }

    override fun now(): Long = withConsistentSnapshot { capturedState, startTime, stopTime ->
        capturedState elapsedTime startTime .. stopTime
    }

    @Synchronized
    override fun start(): Boolean {
        // The compare-and-set lets exactly one caller win; the state flips and startTime is
        // written under the lock that readers take, so they never see one without the other.
        val wasStarted = timing.state.compareAndSet(State.NOT_STARTED, State.STARTED)
        if (wasStarted) {
            timing.startTime = timeSource.nanos()
        }
        return wasStarted
    }

    @Synchronized
    override fun stop(): Boolean {
        // The state flips and stopTime is written under the lock that readers take, so a reader
        // never sees STOPPED with the old stopTime.
        val wasStopped = timing.state.compareAndSet(State.STARTED, State.STOPPED)
        if (wasStopped) {
            timing.stopTime = timeSource.nanos()
        }
        return wasStopped
    }

    /**
     * For a stopped benchmark started at 100 and stopped at 350, elapsed time is 250.
     */
    private infix fun State.elapsedTime(timeRange: LongRange) = when (this) {
        State.NOT_STARTED -> 0L
        State.STARTED -> timeSource.nanos() - timeRange.first
        State.STOPPED -> timeRange.last - timeRange.first
    }

    private fun State.createDump(name: String, startTime: Long, stopTime: Long) = when (this) {
        State.NOT_STARTED -> NotStarted(name)
        State.STARTED -> Started(name, startTime)
        State.STOPPED -> Stopped(name, startTime, stopTime)
    }

    /**
     * Reads state and times, retrying while the state changed during the read.
     */
    private fun <T> withConsistentSnapshot(
        action: (state: State, startTime: Long, stopTime: Long) -> T
    ): T {
        var capturedState: State
        var startTime: Long
        var stopTime: Long

        // Retries while the state changed between the two reads, so times are not paired with a
        // state they do not belong to.
        synchronized(this) {
            do {
                capturedState = timing.state.get()
                startTime = timing.startTime
                stopTime = timing.stopTime
            } while (capturedState != timing.state.get())
        }

        return action(capturedState, startTime, stopTime)
    }

    private companion object {
        private fun BenchmarkDump.toTiming(): Timing = when (this) {
            is NotStarted -> Timing()
            is Started -> Timing(state = State.STARTED, startTime = startTime)
            is Stopped -> Timing(state = State.STOPPED, startTime = startTime, stopTime = stopTime)
        }
    }

    /**
     * Method of Timing changes is not correct with multithreading,
     * therefore state must be inspected for consistency to prevent race.
     */
    private class Timing(
        state: State = State.NOT_STARTED,
        startTime: Long = 0L,
        stopTime: Long = 0L,
    ) {
        val state = AtomicReference(state)

        /**
         * NOT_STARTED: 0
         * STARTED: time when benchmark was started
         * STOPPED: not updated
         */
        @Volatile var startTime = startTime

        /**
         * NOT_STARTED: 0
         * STARTED: not updated
         * STOPPED: time when benchmark finished
         */
        @Volatile var stopTime = stopTime
    }
}
