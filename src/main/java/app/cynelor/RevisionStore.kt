/*
 * Reads and writes the sync checkpoints: history, role, workspace and contacts versions, the cache
 * owner, and the last message timestamps. The getters for the workspace version and the cache
 * owner return null when there is no value; the other getters return a value every time.
 */
package app.cynelor

import androidx.room.Dao

/** The single-row revisions table: versions and timestamps the sync has reached. */
@Dao
interface RevisionStore {
    fun getMaxHistoryVersion(): Long

    fun getMaxRoleVersion(): Long

    /**
     * This getter is nullable, so callers must handle a missing version. Its setter takes an Int,
     * while the other versions are Longs.
     */
    fun getWorkspaceVersion(): Int?

    fun getCacheOwner(): String?

    fun getLastMessageTimestamp(): Long

    fun getLastThreadMessageTimestamp(): Long

    fun getContactsLastVersion(): Long

    fun setContactsLastVersion(version: Long): Int

    fun setMaxHistoryVersion(version: Long): Int

    fun setMaxRoleVersion(version: Long): Int

    fun setWorkspaceVersion(version: Int): Int

    fun setCacheOwner(cacheOwner: String): Int

    fun setLastMessageTimestamp(timestamp: Long): Int

    fun setLastThreadMessageTimestamp(timestamp: Long): Int
}
