package com.yandex.messaging.core.db.chats

/**
 * The last notified message per chat (chat_notifications).
 */
interface ChatNotificationsDao {
    fun findLastShownTimestamp(internalId: Long): Long?

    fun upsert(entity: ChatNotificationEntity)
}
