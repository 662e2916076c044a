package com.yandex.messaging.core.db.chats

/**
 * Row of cache_chat_edit_history_timestamps: the newest edit-history timestamps of a chat known
 * to the server and to this client.
 */
data class EditHistoryTimestampsRecord(
    val chatInternalId: Long,
    val serverMaxTimestamp: Long,
    val clientMaxTimestamp: Long
)
