/*
 * Room row type for pinned_chats, linking a chat id to its pin position.
 */
package com.yandex.messaging.core.db.pinned

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on chats_order stops two pinned chats from sharing one position.
 */
@Entity(
    tableName = "pinned_chats",
    indices = [Index(
        name = "pinned_chats_index_by_order", value = ["chats_order"], unique = true
    )]
)
data class PinnedChatsEntity(
    @PrimaryKey @ColumnInfo(name = "chat_id") val chatId: String,
    @ColumnInfo(name = "chats_order") val chatsOrder: Long
)
