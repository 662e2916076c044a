/*
 * Keeps one mutable Data in memory and writes it as a binary file. The file holds a flag for the
 * client id, then the id as UTF, then each log list as a count followed by every log's timestamp,
 * length-prefixed hash and length-prefixed compressed data. Callers change the Data from getData
 * in place, then call save.
 */
package com.yandex.pulse.metrics

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException

/**
 * The metrics state kept between runs (the client id and the unsent logs of both queues), read
 * from [file] on first use; [save] writes it back whole (to a temporary file, then renamed).
 */
class MetricsState(private val file: File) {

    class Data {
        var clientId: String? = null
        var firstLogs: Array<SerializedLog> = SerializedLog.emptyArray()
        var secondLogs: Array<SerializedLog> = SerializedLog.emptyArray()
    }

    private val loaded: Data by lazy { load() }

    /**
     * Always the same instance, so whatever is changed on it is what the next save writes.
     */
    fun getData(): Data = loaded

    @Synchronized
    fun save() {
        val temp = File(file.path + ".tmp")
        try {
            DataOutputStream(temp.outputStream().buffered()).use { out ->
                val data = loaded
                // writeUTF takes no null, so a flag says whether an id follows.
                out.writeBoolean(data.clientId != null)
                data.clientId?.let { out.writeUTF(it) }
                writeLogs(out, data.firstLogs)
                writeLogs(out, data.secondLogs)
            }
            // If the rename fails, or writing throws, the temporary file is removed and the
            // earlier file stays as it was.
            if (!temp.renameTo(file)) temp.delete()
        } catch (e: IOException) {
            temp.delete()
        }
    }

    /** A missing or unreadable file gives an empty state. */
    private fun load(): Data {
        val result = Data()
        if (!file.exists()) return result
        try {
            DataInputStream(file.inputStream().buffered()).use { input ->
                if (input.readBoolean()) result.clientId = input.readUTF()
                result.firstLogs = readLogs(input)
                result.secondLogs = readLogs(input)
            }
        } catch (e: IOException) {
            // A read that fails part way gives a fresh empty Data, not the fields read so far.
            return Data()
        }
        return result
    }

    private fun writeLogs(out: DataOutputStream, logs: Array<SerializedLog>) {
        out.writeInt(logs.size)
        for (log in logs) {
            out.writeLong(log.timestamp)
            out.writeInt(log.hash.size)
            out.write(log.hash)
            out.writeInt(log.compressedLogData.size)
            out.write(log.compressedLogData)
        }
    }

    /**
     * The count comes first, so a stored count of 2 reads exactly two logs; the field order here
     * must match writeLogs.
     */
    private fun readLogs(input: DataInputStream): Array<SerializedLog> = Array(input.readInt()) {
        SerializedLog().apply {
            timestamp = input.readLong()
            hash = ByteArray(input.readInt()).also { input.readFully(it) }
            compressedLogData = ByteArray(input.readInt()).also { input.readFully(it) }
        }
    }
}
