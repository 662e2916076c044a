/*
 * Describes one stored row of `chat_miniapp`: a chat id, which is the primary key, and an optional
 * URL.
 */
package com.yandex.messaging.core.db.miniapp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_miniapp")
data class ChatMiniappEntity(
    @PrimaryKey
    @ColumnInfo(name = "chat_id")
    val chatId: String,
    @ColumnInfo(name = "miniapp_url")
    val miniappUrl: String?
)
