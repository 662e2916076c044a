package com.yandex.pulse.metrics

/** What the uploader asks of its logs: the current log to send, and moving on once it is sent. */
abstract class LogStore {
    abstract fun rotate()
    abstract fun hasLogs(): Boolean
    abstract fun isFull(): Boolean
    abstract fun getCurrentLog(): ByteArray
    abstract fun getCurrentLogMeta(): ByteArray
    abstract fun start()
    abstract fun resume()
    abstract fun discardOldest()
}
