/*
 * Defines the Room table Reading, with one row per caller-supplied string uuid holding a book and
 * item reference, a from/to pair of doubles, a timestamp, size, status, device and time zone.
 */
package com.lanvivan.core.data.local.entity.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index leads with book_uuid, so it serves lookups by book alone or by book and item together.
 */
@Entity(
    tableName = "Reading",
    indices = [
        Index(name = "IDX_Reading_book_uuid__item_uuid", value = ["book_uuid", "item_uuid"]),
    ],
)
data class ReadingEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "uuid")
    val uuid: String = "",
    @ColumnInfo(name = "book_uuid")
    val bookUuid: String = "",
    @ColumnInfo(name = "item_uuid")
    val itemUuid: String = "",
    @ColumnInfo(name = "timestamp")
    val timestamp: Long? = 0,
    @ColumnInfo(name = "_from")
    val from: Double? = 0.0,
    @ColumnInfo(name = "_to")
    val to: Double? = 0.0,
    @ColumnInfo(name = "size")
    val size: Int? = 0,
    @ColumnInfo(name = "local_status")
    val localStatus: String = "",
    @ColumnInfo(name = "device_id")
    val deviceId: String? = null,
    @ColumnInfo(name = "time_zone")
    val timeZone: String = "",
) {
    /**
     * The empty companion object gives a receiver for extension functions declared on
     * ReadingEntity.Companion.
     */
    companion object
}
