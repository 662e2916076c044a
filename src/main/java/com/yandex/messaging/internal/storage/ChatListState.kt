/*
 * Holds mutable chat-list state: the last chats array, a sync timestamp and a next token, each
 * setter only assigning. hasChat scans the array linearly and returns false when it is null.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.net.entities.ChatData
import javax.inject.Inject

class ChatListState @Inject constructor() {
    var chats: Array<ChatData>? = null
        set(value) {
            field = value
        }

    var syncTimestamp: Long = 0L
        set(value) {
            field = value
        }

    var nextToken: String? = null
        set(value) {
            field = value
        }

    fun hasChat(chatId: String): Boolean {
        return chats?.any { it.chatId == chatId } == true
    }
}
