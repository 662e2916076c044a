package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import javax.inject.Inject

/**
 * Takes the messages the server sends: each one pushed on the socket (ConnectionController) and
 * each one a sync fetches (MessageHistorySyncer), and hands each kind to the chat's class that
 * handles it: a typing notice to the chat's typing tracker, a pin to its pinned-message controller.
 * The chat is the component the caller gives, else the one open for the message's chat id; a
 * message for a chat with no open component is left to that chat's own sync. Written from its
 * callers: only the members they call.
 */
class ServerMessageHandler @Inject constructor(
    private val chatRequestManager: ChatRequestManager,
) {
    fun handle(message: ServerMessage) {
        handleServerMessage(message, null)
    }

    fun handleServerMessage(message: ServerMessage, chatComponent: ChatComponent2?) {
        val clientMessage = message.clientMessage ?: return
        val chatId = clientMessage.typing?.chatId ?: clientMessage.pin?.chatId ?: return
        val component = chatComponent ?: chatRequestManager.getChatComponentById(chatId) ?: return
        if (clientMessage.typing != null) {
            component.typingTracker().startTyping(message.serverMessageInfo.from.userId)
        }
        clientMessage.pin?.let { component.getScrollState().onPinMessage(message.serverMessageInfo, it) }
    }
}
