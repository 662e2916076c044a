/*
 * Holds a chat id and timestamp as a ChatMessageContext variant with value-based equality.
 */
package com.yandex.messaging.internal.view.timeline

internal data class DifferentChatMessageContext(val chatId: String, val timestamp: Long): ChatMessageContext()
