/*
 * Turns a send-message directive into an outgoing callback message and queues it as pending for
 * the given chat.
 */
package com.yandex.messaging.internal.view.chat

import analytics.NavigationSource
import app.message.MessageFactory
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.SendMessageDirective
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.entities.TextMessageData
import javax.inject.Inject

class ChatMessageSender @Inject constructor(
    private val actions: ChatActions,
    private val outgoingMessageFactory: MessageFactory,
) {

    /**
     * The directive's text becomes the message body and its callback data is carried along. No
     * mentions are attached, and the source is set to Directive.
     */
    fun sendTextMessage(chatRequest: ChatRequest, payload: SendMessageDirective) {
        actions.enqueueMessagePending(
            chatRequest,
            outgoingMessageFactory.createCallbackMessage(
                TextMessageData(payload.text),
                mentionIds = null,
                source = NavigationSource.Directive,
                callbackData = payload.callbackData
            )
        )
    }
}
