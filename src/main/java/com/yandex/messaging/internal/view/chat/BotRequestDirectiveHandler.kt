/*
 * Forwards a bot request directive's payload to the chat actions queue for the given chat request
 * and chat id.
 */
package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.SendBotRequestDirective
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject

internal class BotRequestDirectiveHandler @Inject constructor(
    private val actions: ChatActions,
) {

    fun handleBotRequest(
        chatRequest: ChatRequest,
        chatId: String?,
        directive: SendBotRequestDirective,
    ) {
        // A directive without a payload is dropped silently, and nothing is enqueued.
        directive.payload?.let { payload ->
            actions.enqueuePayload(chatRequest, payload, chatId)
        }
    }
}
