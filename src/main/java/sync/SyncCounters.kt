package sync

import androidx.room.Dao

/** The sequence numbers and local version the sync keeps. */
@Dao
interface SyncCounters {
    fun getServerSeqNumber(): Long

    fun getLastSyncSeqNumber(): Long

    fun getMaxSeqNumber(): Long

    fun getCurrentLocalVersion(): Long

    fun getPendingSeqNumber(): Long
}
