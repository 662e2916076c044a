/*
 * Holds a uuid with an arbitrary value. Equality and hashing use only the uuid, so value is
 * ignored when instances are compared.
 */
package app.downloader.task

class TaskData(
    val uuid: String,
    val value: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TaskData

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "Data(uuid='$uuid, value = $value')"
    }
}
