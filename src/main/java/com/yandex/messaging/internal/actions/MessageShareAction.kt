package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.TimestampMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Copies the messages at refs to the clipboard (copy true) or shares them (copy false), through
 * the chat's message sharer, then finishes at once. Written from its callers,
 * ChatActions.enqueueMessagesDelete and enqueueMessagesMark.
 */
internal class MessageShareAction(
    chatRequest: ChatRequest,
    private val copy: Boolean,
    private val refs: Set<TimeValue>,
    private val includeMentions: Boolean,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        if (copy) {
            chatComponent.messageFormatterProvider().copyRefsToClipboard(timestamps(), includeMentions)
        } else {
            chatComponent.messageFormatterProvider().shareRefs(timestamps(), includeMentions)
        }
        finish()
    }

    private fun timestamps() = refs.map { TimestampMessageRef(it.value) }.toSet()
}
