/*
 * Wraps task data together with its options, and its uuid is taken from that data. Equality and
 * hashing use only that uuid, so two tasks built from data with the same uuid are equal even when
 * their options differ.
 */
package app.downloader.task

class DownloadTask(val data: TaskData, val options: Options) {

    val uuid = uuidOf(data)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DownloadTask

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "Task(uuid=$uuid, data=$data, options=$options)"
    }

    data class Options(val useCellular: Boolean)

    companion object {
        fun uuidOf(data: TaskData): String = data.uuid
    }
}
