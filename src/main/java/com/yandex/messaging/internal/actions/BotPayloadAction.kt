package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Sends a bot directive's payload as a bot request of the chat (chatId, or the chat's own id when
 * null) and finishes at once. Written from its caller, ChatActions.enqueuePayload.
 */
internal class BotPayloadAction(
    chatRequest: ChatRequest,
    private val payload: Any,
    private val chatId: String?,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.authorizedComponent().handleBotRequest(BotRequest(chatId = chatId ?: info.chatId, payload = payload))
        finish()
    }
}
