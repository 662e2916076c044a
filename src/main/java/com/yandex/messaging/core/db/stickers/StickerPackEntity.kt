package com.yandex.messaging.core.db.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on the pack id means inserting an existing pack id aborts instead of adding a
 * second row.
 */
@Entity(
    tableName = "sticker_pack_list",
    indices = [
        Index(value = ["sticker_pack_id"], unique = true)
    ]
)
/**
 * A null rowId lets SQLite assign the key on insert.
 */
data class StickerPackEntity(
    @ColumnInfo(name = "row_id")
    @PrimaryKey(autoGenerate = true)
    val rowId: Long? = null,
    @ColumnInfo(name = "sticker_pack_id")
    val id: String,
    @ColumnInfo(name = "sticker_pack_cover_id")
    val coverId: String?,
    @ColumnInfo(name = "sticker_pack_title")
    val title: String,
    @ColumnInfo(name = "sticker_pack_description")
    val description: String?,
    @ColumnInfo(name = "is_local_pack")
    val isLocal: Boolean
)
