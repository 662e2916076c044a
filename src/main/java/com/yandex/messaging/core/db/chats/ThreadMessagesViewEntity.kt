package com.yandex.messaging.core.db.chats

/**
 * Row of threads_messages_view: a message (by history id) shown in a thread's list. A null
 * rowId lets the database assign one.
 */
data class ThreadMessagesViewEntity(
    val rowId: Long? = null,
    val messageHistoryId: Long,
    val threadInternalId: Long
)
