package com.yandex.messaging.internal.storage

/** An unread count as app.messaging.chat.ChatCacheLoader observes it (written from its callers). */
data class UnreadCountRecord(val count: Int)
