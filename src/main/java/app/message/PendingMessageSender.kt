package app.message

import app.alice.encoding.Connection
import app.timeline.di.MessageBuilder
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.authorized.chat.ChatInfoSource
import com.yandex.messaging.internal.authorized.chat.ChatMessages
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject

/**
 * The chat's PendingSender (ChatComponent2.getResponse()): posts a draft as a plain message of the
 * chat over the connection, as ChatMessageSender posts its edits. Once the server takes the message,
 * the message goes into the chat's history where the server put it (its timestamp and sequence
 * number), from the user, and the listener hears start(); it hears stop() when the server refuses it.
 */
class PendingMessageSender @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val socketConnection: Connection,
    private val chatMessages: ChatMessages,
    private val cacheStorage: MessengerCacheStorage,
    private val messageBuilder: MessageBuilder,
    private val credentials: UserCredentials2,
) : PendingSender {

    override fun send(messageDraft: MessageDraft, chatRequest: ChatRequest, pendingListener: PendingListener): Cancellable {
        val message = PlainMessage(
            chatId = timelineContext.chatId,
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
                response.messageInfo?.let { info ->
                    val sent = ServerMessage(
                        ServerMessageInfo(info.timestamp, info.seqNo, info.version, info.lastEditTimestamp,
                            ReducedUserInfo(userId = credentials.guid)),
                        ClientMessage(plainMessage = message),
                    )
                    cacheStorage.beginTransaction().use { transaction ->
                        chatMessages.store(transaction, messageBuilder.build(sent, message))
                        transaction.commit()
                    }
                }
                pendingListener.start()
            }
        })
    }

    // No local copy of a draft is kept before the server takes it, so there is nothing to take back.
    override fun remove(localMessageRef: LocalMessageRef) {
    }
}
