package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Opens the chat's component and clears its history there (the chat menu's "clear history" item),
 * then finishes at once. Written from its caller, ChatActions.enqueueChatLoad.
 */
internal class ChatOpenAction(chatRequest: ChatRequest) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.reactionsState().clearHistory()
        finish()
    }
}
