package com.yandex.messaging.core.db.chats

/**
 * Row of chat_notifications: the timestamp of the last message notified for a chat.
 */
data class ChatNotificationEntity(
    val chatInternalId: Long,
    val lastShownTimestamp: Long
)
