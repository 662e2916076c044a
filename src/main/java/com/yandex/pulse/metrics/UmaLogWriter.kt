package com.yandex.pulse.metrics

/**
 * Class that manages the building of the current log, and tells the [DualLogStore] to store it.
 */
class UmaLogWriter {

    /**
     * Set before each flush; flush clears it, so a second flush without a new builder throws.
     */
    var builder: UmaLogBuilder? = null

    /**
     * Apply and write the current log to the given store.
     */
    fun flush(logStore: DualLogStore) {
        // Finalize device level histograms.
        builder!!.finish()

        // Serialize the log.
        val logData = builder!!.serialize()

        // Forward the log to the store.
        if (logData.isNotEmpty()) {
            // The builder's group picks the queue; only 0 and 1 are stored.
            logStore.addLog(logData, builder!!.group)
        }

        // Clearing here makes each builder write at most one log.
        builder = null
    }

}
