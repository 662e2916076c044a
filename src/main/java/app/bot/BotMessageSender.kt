/*
 * Builds bot request ClientMessages for the current persistent chat and sends each one by opening
 * a PushMessageHandler on the socket connection, which calls buildClientMessage and later
 * onSuccess. Plain payloads, element actions and raw JSON each take their own path. Message
 * contexts look up the local row id of the referenced message in the messages DAO and fall back to
 * 0 when the key is unknown. Each send returns the connection's Cancelable, and sendJson returns
 * null without sending when the JSON does not parse.
 */
package app.bot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable as Cancelable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageContext
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import org.json.JSONObject
import app.alice.encoding.Connection

class BotMessageSender @Inject constructor(
    private val persistentChat: PersistentChat,
    private val socketConnection: Connection,
    moshi: Moshi,
    private val analytics: AppMetricaReporter,
    appDatabase: AppDatabase
) {
    private val messagesDao: MessagesDao = appDatabase.messagesDao

    /**
     * An adapter for Any makes fromJson return generic values such as maps, lists, strings,
     * doubles and booleans rather than a typed class.
     */
    private val jsonAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java)

    /**
     * No message id gives no context. Otherwise the key is paired with its local row id in this
     * chat, so a key that is not stored gives MessageContext(key, 0).
     */
    private fun messageContext(messageId: String?): MessageContext? {
        return messageId?.let {
            MessageContext(
                it,
                messagesDao.findIdByKey(persistentChat.chatInternalId, it) ?: 0L
            )
        }
    }

    /**
     * Only the chat id, the payload and the optional context are set, and every other BotRequest
     * slot stays null.
     */
    private fun buildMessage(payload: Any, messageId: String? = null): ClientMessage {
        return ClientMessage(
            botRequest = BotRequest(persistentChat.chatId, payload, null, messageContext(messageId), null, null, null)
        )
    }

    private fun buildActionMessage(
        messageId: String,
        seqNum: Long,
        elementId: String,
        action: BotRequest.ServerAction?,
        errors: Array<BotRequest.Error>?
    ): ClientMessage {
        // Unlike buildMessage, the payload is null and the context also carries seqNum and
        // elementId, while errors and action fill their own slots.
        return ClientMessage(
            botRequest = BotRequest(
                persistentChat.chatId,
                null,
                null,
                MessageContext(
                    messageId,
                    messagesDao.findIdByKey(persistentChat.chatInternalId, messageId) ?: 0L,
                    seqNum,
                    elementId
                ),
                errors,
                null,
                action
            )
        )
    }

    fun send(payload: Any, complete: Runnable): Cancelable {
        return sendWithMessageId(payload, null, complete)
    }


    fun sendWithMessageId(payload: Any, messageId: String?, complete: Runnable): Cancelable {
        // The message is built inside the handler, so the DAO lookup runs when the connection asks
        // for the message, not when this method is called.
        return socketConnection.open(object : PushMessageHandler() {
            override fun buildClientMessage(): ClientMessage {
                return buildMessage(payload, messageId)
            }

            override fun onSuccess(response: PostMessageResponse) {
                // complete runs only on success, and this path has no error callback.
                complete.run()
            }

        })
    }

    fun sendAction(
        messageId: String,
        elementId: String,
        seqNum: Long,
        action: BotRequest.ServerAction?,
        errors: Array<BotRequest.Error>?,
        complete: Runnable
    ): Cancelable {
        return socketConnection.open(object : PushMessageHandler() {
            override fun buildClientMessage(): ClientMessage {
                return buildActionMessage(messageId, seqNum, elementId, action, errors)
            }

            override fun onSuccess(response: PostMessageResponse) {
                complete.run()
            }

        })
    }

    fun sendJson(payload: JSONObject, error: Runnable, success: Runnable): Cancelable? {
        // Parsing happens before any connection is opened, so a parse exception or a null result
        // is reported to analytics and the method returns null.
        val data = try {
            requireNotNull(jsonAdapter.fromJson(payload.toString()))
        } catch (e: Exception) {
            analytics.reportError("bot request invalid json", e)
            return null
        }
        return socketConnection.open(object : PushMessageHandler() {
            override fun buildClientMessage(): ClientMessage {
                return buildMessage(data)
            }

            // Reports the failure to the caller and marks the error response as handled.
            override fun shouldIgnoreResponse(errorResponse: PostMessageResponse): Boolean {
                error.run()
                return true
            }

            override fun onSuccess(response: PostMessageResponse) {
                success.run()
            }
        })
    }
}
