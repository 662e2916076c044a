/*
 * Declares the storage table's Room queries; every lookup is by prefix, and all but getRows also
 * by key, which is back-quoted so SQL reads it as a column name.
 */
package storage

import androidx.room.Dao
import androidx.room.Query

/** Access to the key-value storage table. */
@Dao
interface StorageDao {
    @Query("SELECT * FROM storage WHERE prefix = :prefix")
    fun getRows(prefix: String): List<StorageEntity>

    /**
     * Null when no row has this prefix and key.
     */
    @Query("SELECT value FROM storage WHERE prefix = :prefix AND `key` = :key")
    fun getValue(prefix: String, key: String): ByteArray?

    @Query("INSERT OR REPLACE INTO storage (prefix, `key`, value) VALUES (:prefix, :key, :value)")
    fun put(prefix: String, key: String, value: ByteArray)

    /**
     * Gives 0 or 1, since prefix and key together form the table's primary key.
     */
    @Query("SELECT COUNT(*) FROM storage WHERE prefix = :prefix AND `key` = :key")
    fun count(prefix: String, key: String): Int

    @Query("DELETE FROM storage WHERE prefix = :prefix AND `key` = :key")
    fun remove(prefix: String, key: String)
}
