/*
 * Applies one operation to the chat's attachments once chat info is available.
 */
package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import app.factory.chat.Operation2

internal class ChatOperationAction2(
        chat: ChatRequest,
        private val operation: Operation2
) : ChatAction(chat) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.attachments().applyOperation(operation)
        // Called right after applyOperation returns; the action does not wait for any later
        // outcome.
        finish()
    }
}
