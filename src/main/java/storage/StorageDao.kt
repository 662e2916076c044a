package storage

import androidx.room.Dao

/** Access to the key-value storage table. */
@Dao
interface StorageDao
