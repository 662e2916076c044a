/*
 * Keeps serialized values in the app database under a fixed prefix, so several stores with
 * different prefixes can share one storage DAO. Reads deserialize each stored value and writes
 * serialize it first.
 */
package storage2

import com.yandex.messaging.core.db.AppDatabase
import debug.Assertions
import serialization.Serializer

class ObjectStore(
    appDatabase: AppDatabase,
    private val prefix: String,
    private val serializer: Serializer,
) {
    private val dao = appDatabase.storageDao

    class Entry(val key: String, val value: Any?)

    // Rows whose value cannot be deserialized are reported and skipped.
    fun getEntries(): List<Entry> =
        dao.getRows(prefix).mapNotNull { row ->
            val value = serializer.deserialize(row.value)
            if (value == null) {
                if (!Assertions.isDisabled()) {
                    Assertions.fail("Error while deserialize value")
                }
            }

            value?.let { Entry(row.key, it) }
        }

    /**
     * Returns null both for a missing key and for a value that fails to deserialize; unlike
     * getEntries, it reports nothing.
     */
    fun get(key: String): Any? =
        dao.getValue(prefix, key)?.let { serializer.deserialize(it) }

    fun put(key: String, value: Any?) {
        val fileData = serializer.serialize(value)
        dao.put(prefix, key, fileData)
    }

    fun remove(key: String) {
        dao.remove(prefix, key)
    }

    fun size(key: String): Int =
        dao.count(prefix, key)
}
