package com.yandex.pulse.metrics

/** One stored log: its compressed bytes, the hash of the uncompressed log, and when it was added (seconds). */
class SerializedLog {
    var compressedLogData: ByteArray = ByteArray(0)
    var hash: ByteArray = ByteArray(0)
    var timestamp: Long = 0

    companion object {
        @JvmStatic
        fun emptyArray(): Array<SerializedLog> = arrayOf()
    }
}
