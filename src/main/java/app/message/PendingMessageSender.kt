package app.message

import app.alice.encoding.Connection
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatInfoSource
import com.yandex.messaging.internal.net.PushMessageHandler
import javax.inject.Inject

/**
 * The chat's PendingSender (ChatComponent2.getResponse()): posts a draft as a plain message over
 * the connection, as ChatMessageSender posts its edits. The listener hears start() once the server
 * takes the message and stop() when it refuses it.
 */
class PendingMessageSender @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val socketConnection: Connection,
) : PendingSender {

    override fun send(messageDraft: MessageDraft, chatRequest: ChatRequest, pendingListener: PendingListener): Cancellable {
        val message = PlainMessage(
            author = timelineContext.chatId,
            payloadId = messageDraft.messageId,
            text = PlainMessage.Text(text = messageDraft.messageData.text),
        )
        return socketConnection.open(object : PushMessageHandler() {
            override fun buildClientMessage(): ClientMessage = ClientMessage(
                plainMessage = message,
            )

            override fun shouldIgnoreResponse(errorResponse: PostMessageResponse): Boolean {
                pendingListener.stop()
                return true
            }

            override fun onSuccess(response: PostMessageResponse) {
                pendingListener.start()
            }
        })
    }

    // No local copy of a sent draft is kept here, so there is nothing to take back.
    override fun remove(localMessageRef: LocalMessageRef) {
    }
}
