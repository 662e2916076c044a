/*
 * Passes a server directive attached to a message on to the chat request actions, together with
 * the message id, chat id, timestamp and any bot request errors.
 */
package com.yandex.messaging.internal.view.chat

import app.chat.requests2.ChatRequestActions
import com.yandex.messaging.core.net.entities.directives.ServerDirective
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class ChatBotDirectiveHandler @Inject constructor(
    private val chatActions: ChatRequestActions
) {
    suspend fun handleDirective(
        chatId: String,
        messageData: MessageMetaData,
        directive: ServerDirective,
        errors: Array<BotRequest.Error>? = null
    ) {
        coroutineScope {
            // The actions call always runs on the main dispatcher, whatever thread the caller is
            // on, and the caller resumes only after that call returns.
            withContext(Dispatchers.Main) {
                chatActions.handleDirective(
                    messageData.messageId, chatId,
                    messageData.timestamp, directive, errors
                )
            }
        }
    }
}
