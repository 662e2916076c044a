package com.yandex.messaging.internal.actions

import chat.messageops.UpdateFieldsOperation
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Sends the fields update of one message and finishes at once. Written from its caller,
 * ChatActions.enqueueChatFieldsUpdate.
 */
internal class ChatFieldsUpdateAction(
    chatRequest: ChatRequest,
    private val operation: UpdateFieldsOperation,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.reactionCounter().updateFields(operation)
        finish()
    }
}
