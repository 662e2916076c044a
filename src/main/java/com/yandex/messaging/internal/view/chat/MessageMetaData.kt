/*
 * Value holder for a message's id, chat id, position, timestamp and suggest flag.
 */
package com.yandex.messaging.internal.view.chat

data class MessageMetaData(
    val messageId: String,
    val persistSuggests: Boolean,
    val position: Int,
    val timestamp: Long,
    val chatId: String
)
