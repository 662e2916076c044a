/*
 * Splits logs between two StagedLogQueue instances, a primary given limits of 20 logs and a
 * secondary given 8, each persisted through its own callback into MetricsState. Reads of the
 * current log or its hash, and discards, use the primary queue's staged log when it has one and
 * fall back to the secondary otherwise. start loads both queues from storage and sets started;
 * resume persists both queues only after that, so it must follow start to have any effect.
 */
package com.yandex.pulse.metrics

/**
 * Implements [LogStore] with two staged log queues.
 */
class DualLogStore(state: MetricsState, stagedIndex: Int) : LogStore() {

    companion object {
        private const val primaryMaxLogs = 20
        private const val secondaryMaxLogs = 8
        private const val primaryMaxAge = 5 * 60 * 1000 // 5 minutes
        private const val secondaryMaxAge = 5 * 60 * 1000 // 5 minutes
    }

    private var started: Boolean = false

    /**
     * StagedLogQueue for logs added with store index 0.
     */
    private val primary = StagedLogQueue(FirstLogCallback(state), primaryMaxLogs, primaryMaxAge, 0)

    /**
     * StagedLogQueue for logs added with store index 1.
     */
    private val secondary = StagedLogQueue(SecondLogCallback(state), secondaryMaxLogs, secondaryMaxAge, stagedIndex)

    override fun rotate() {
        hasLogs()

        // Discard the staged log, preferring the primary queue.
        if (primary.hasStagedLog()) {
            primary.discardStagedLog()
        } else {
            secondary.discardStagedLog()
        }

        hasLogs()
    }

    override fun hasLogs(): Boolean = primary.hasStagedLog() || secondary.hasStagedLog()

    override fun isFull(): Boolean = primary.hasLogs() || secondary.hasLogs()

    override fun getCurrentLog(): ByteArray = if (primary.hasStagedLog()) primary.stagedLogData else secondary.stagedLogData

    override fun getCurrentLogMeta(): ByteArray = if (primary.hasStagedLog()) primary.stagedLogHash else secondary.stagedLogHash

    override fun start() {
        primary.loadLogs()
        secondary.loadLogs()
        started = true
    }

    override fun resume() {
        if (!started) {
            return
        }
        primary.persistLogs()
        secondary.persistLogs()
    }

    /**
     * Stages the next log from the primary queue whenever that queue reports logs, otherwise from
     * the secondary.
     */
    override fun discardOldest() {
        hasLogs()
        if (primary.hasLogs()) {
            primary.stageNextLog()
        } else {
            secondary.stageNextLog()
        }
    }

    // Add a new log to specific store
    fun addLog(logData: ByteArray, storeIndex: Int) {
        // Store indexes other than 0 and 1 match no branch, so such a log is dropped without any
        // error.
        when(storeIndex) {
            0 -> primary.addLog(logData)
            1 -> secondary.addLog(logData)
        }
    }

}
