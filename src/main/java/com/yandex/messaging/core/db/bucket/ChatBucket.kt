package com.yandex.messaging.core.db.bucket

/**
 * A chat's stored bucket entry: the chat and the sync id it was stored under.
 */
data class ChatBucket(
    val chatId: String,
    val syncId: Long
) {
    companion object {
        fun empty(chatId: String): ChatBucket = ChatBucket(chatId, 0L)
    }
}
