/*
 * Describes one row of sticker_list. A sticker is keyed by the pair of sticker_id and
 * sticker_pack_id, so the same sticker id may appear in several packs. A non-unique index on
 * sticker_pack_id serves the per-pack lookups and deletes in StickerDaoImpl.
 */
package com.yandex.messaging.core.db.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "sticker_list",
    indices = [Index(value = ["sticker_pack_id"], unique = false)],
    primaryKeys = ["sticker_id", "sticker_pack_id"]
)
data class StickerEntity(
    @ColumnInfo(name = "sticker_id")
    val id: String,
    @ColumnInfo(name = "sticker_pack_id")
    val packId: String,
    @ColumnInfo(name = "sticker_original_pack_id")
    val originalPackId: String,
    @ColumnInfo(name = "sticker_text")
    val text: String?,
    @ColumnInfo(name = "sticker_position")
    val position: Int,
    @ColumnInfo(name = "sticker_added_timestamp")
    val addedTimestamp: Long?
)
