package storage

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A row of the key-value storage table: a value under a key, in the namespace [prefix]. */
@Entity(tableName = "storage", primaryKeys = ["prefix", "key"])
class StorageEntity(
    @ColumnInfo(name = "prefix") val prefix: String,
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value", typeAffinity = ColumnInfo.BLOB) val value: ByteArray,
)
