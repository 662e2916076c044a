/*
 * Copies a reference to a message to the clipboard through the chat's message formatter, then
 * finishes.
 */
package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.TimestampMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

internal class MessageRefAction(
    chatRequest: ChatRequest,
    private val messageRef: TimeValue,
    private val flag: Boolean
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        // Only the raw value of the TimeValue is used to build the TimestampMessageRef. The flag
        // is passed through unchanged.
        chatComponent.messageFormatterProvider().copyRefToClipboard(TimestampMessageRef(messageRef.value), flag)
        finish()
    }
}
