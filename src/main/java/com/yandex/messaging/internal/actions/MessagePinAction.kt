package com.yandex.messaging.internal.actions

import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Pins the message at ref in the chat, or unpins (timestamp 0) when ref is null, and finishes when
 * the server answers. Written from its callers, ChatActions.enqueueServerMessageUpdate and
 * enqueueChatClear.
 */
internal class MessagePinAction(
    chatRequest: ChatRequest,
    private val ref: ServerMessageRef?,
) : ChatAction(chatRequest) {

    private var request: Cancellable? = null

    override fun cancel() {
        super.cancel()
        request?.cancel()
        request = null
    }

    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        request = chatComponent.getScrollState().sendPinMessage(ref?.timestamp ?: 0L, Runnable { finish() })
    }
}
