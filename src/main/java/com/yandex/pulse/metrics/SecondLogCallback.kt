package com.yandex.pulse.metrics

class SecondLogCallback(private val state: MetricsState) : StagedLogQueue.LogStore {

    /**
     * Replace the stored list of serialized logs with the serialized logs passed to this function.
     */
    override fun storeLogs(logs: Array<SerializedLog>?) {
        // Null is stored as an empty array so the saved state never holds null.
        state.getData().secondLogs = logs ?: SerializedLog.emptyArray()
        state.save()
    }

    /**
     * Load the stored list of serialized logs.
     */
    override fun loadStoredLogs(): Array<SerializedLog>? {
        val logs = state.getData().secondLogs
        // An empty stored array is reported as null, meaning nothing to load.
        return if (logs.isNotEmpty()) logs else null
    }

}
