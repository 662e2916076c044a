/*
 * Builds the Room insert statement for chat notification rows, and bind fills its two placeholders
 * from an entity. With INSERT OR REPLACE, a row that clashes on a unique key replaces the stored
 * row.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ChatNotificationInsertAdapter : EntityInsertAdapter<ChatNotificationEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `chat_notifications` (`chat_internal_id`,`last_shown_message_timestamp`) VALUES (?,?)"

    /**
     * The entity's lastShownTimestamp goes into the last_shown_message_timestamp column, at
     * placeholder 2.
     */
    override fun bind(statement: SQLiteStatement, entity: ChatNotificationEntity) {
        val _tmpChatInternalId: Long = entity.chatInternalId
        statement.bindLong(1, _tmpChatInternalId)
        val _tmpLastShownMessageTimestamp: Long = entity.lastShownTimestamp
        statement.bindLong(2, _tmpLastShownMessageTimestamp)
    }
}
