/*
 * Holds serialized logs in memory, newest last, for staging, upload and persistence. addLog
 * compresses and hashes each log and appends it. stageNextLog points at the newest log, whose hash
 * and data can then be read until discardStagedLog removes it. persistLogs writes a trimmed copy
 * through the LogStore, and loadLogs appends whatever that store returns.
 */
package com.yandex.pulse.metrics

internal open class StagedLogQueue(
    private val prefAccessor: LogStore,
    private val minLogs: Int,
    private val minBytes: Int,
    logBytesLimit: Int
) : BaseLogStore() {

    private val list: MutableList<SerializedLog> = ArrayList()
    private var stagedLogIndex: Int = NO_INDEX
    /**
     * A limit of 0 means there is no per-log size limit.
     */
    private val maxLogBytes: Int = if (logBytesLimit == 0) Int.MAX_VALUE else logBytesLimit

    override fun hasStagedLog(): Boolean = stagedLogIndex != NO_INDEX

    fun logCount(): Int = list.size

    @Throws(IllegalStateException::class)
    override fun stageNextLog() {
        if (logCount() == 0) {
            throw IllegalStateException("No logs to stage.")
        } else {
            hasStagedLog()
            stagedLogIndex = logCount() - 1
            hasStagedLog()
        }
    }

    override fun getStagedLogHash(): ByteArray {
        hasStagedLog()
        return list[stagedLogIndex].hash
    }

    override fun getStagedLogData(): ByteArray {
        hasStagedLog()
        return list[stagedLogIndex].compressedLogData
    }

    @Throws(IllegalStateException::class)
    override fun discardStagedLog() {
        if (!hasStagedLog()) {
            throw IllegalStateException("No staged log to discard")
        }
        list.removeAt(stagedLogIndex)
        stagedLogIndex = NO_INDEX
    }

    /**
     * Example: with minLogs 2, minBytes 100 and sizes 50, 80, 30, 40 from oldest, the walk keeps
     * 40, 30 and 80 (150 bytes, 3 logs) and stops before 50, so one log is dropped. Logs over
     * maxLogBytes are passed over without counting toward the minimums, then dropped and reported
     * as oversized.
     */
    override fun persistLogs() {
        val storable = ArrayList<SerializedLog>()
        var end = list.size
        var startIndex = end
        var totalSize = 0
        var retained = 0
        // Walks back from the newest log until both minimums are met; older logs are dropped.
        while (startIndex > 0) {
            val size = list[startIndex - 1].compressedLogData.size
            if (totalSize >= minBytes && retained >= minLogs) break
            if (size <= maxLogBytes) {
                totalSize += size
                retained++
            }
            startIndex--
        }
        var dropped = startIndex
        end = list.size
        while (startIndex < end) {
            val entry = list[startIndex]
            if (entry.compressedLogData.size > maxLogBytes) {
                LogStoreMetrics.recordOversizedLog(entry.compressedLogData.size)
                dropped++
            } else {
                storable.add(entry)
            }
            startIndex++
        }
        if (dropped > 0) LogStoreMetrics.recordDroppedLogs(dropped)

        if (storable.isEmpty()) {
            // An empty selection stores null rather than an empty array.
            prefAccessor.storeLogs(null)
        } else {
            prefAccessor.storeLogs(storable.toTypedArray())
        }
    }

    override fun hasLogs(): Boolean = logCount() > 0

    override fun loadLogs() {
        // A null result records load result 1 and leaves the list unchanged.
        val loaded = prefAccessor.loadStoredLogs()
        if (loaded == null) {
            LogStoreMetrics.recordLoadResult(1)
            return
        }
        list.isEmpty()
        list.addAll(listOf(*loaded))
        LogStoreMetrics.recordLoadResult(0)
    }

    fun addLog(logData: ByteArray) {
        val log = SerializedLog().apply {
            compressedLogData = LogCompressor.compress(logData)
            // The hash is taken over the uncompressed bytes, and the timestamp is in whole
            // seconds.
            hash = LogHasher.hash(logData)
            timestamp = System.currentTimeMillis() / 1000
        }
        list.add(log)
        LogStoreMetrics.recordAddedLog(log.compressedLogData.size, logData.size)
    }

    companion object {
        private const val NO_INDEX: Int = -1
    }

    interface LogStore {
        fun loadStoredLogs(): Array<SerializedLog>?
        fun storeLogs(logsToStore: Array<SerializedLog>?)
    }
}
