package com.yandex.messaging.core.db.pinned

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The pinned message of a chat (by its timestamp) and when pinning last changed.
 */
@Entity(
    tableName = "pinned_messages",
    indices = [Index(value = ["last_action_timestamp"])]
)
data class PinnedMessagesEntity(
    @PrimaryKey @ColumnInfo(name = "chat_internal_id") val chatInternalId: Long,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "last_action_timestamp") val lastActionTimestamp: Long
)
