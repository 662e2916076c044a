package storage.internalid

import android.database.Cursor
import androidx.room.Dao

/** The next internal id counter (table internal_id). */
@Dao
interface InternalIdStorage {
    fun selectAll(): Cursor

    fun updateNextInternalId(internalId: Long): Int

    fun getNextInternalId(): Long?
}
