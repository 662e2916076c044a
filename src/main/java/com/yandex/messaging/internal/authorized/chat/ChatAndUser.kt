/*
 * Pairs an internal numeric chat id with a user id string.
 */
package com.yandex.messaging.internal.authorized.chat

data class ChatAndUser(
    val internalChatId: Long,
    val userId: String
)
