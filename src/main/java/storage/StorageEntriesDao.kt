package storage

import androidx.room.Dao

/** Access to the entries of the key-value storage table. */
@Dao
interface StorageEntriesDao
