package app.timeline.di

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import javax.inject.Inject
import app.di.factories.TranslationMapper
import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.view.timeline.BotActionAnalytics
import experiments.ExperimentConfig

/**
 * Turns a message as the server delivers it (where the server put it, and the user's plain message)
 * into the chat message the client stores. Written from its callers (ChatMessageSearch,
 * SearchManager, MessageHistorySyncer): only the members they call. Its factory (TimelinePresenterFactory) gives
 * it the experiment config, the translation mapper, the bot action analytics and Moshi.
 */
class MessageBuilder @Inject constructor(
    private val experimentConfig: ExperimentConfig,
    private val translationMapper: TranslationMapper,
    private val botActionAnalytics: BotActionAnalytics,
    private val moshi: Moshi,
) {

    /**
     * The message stands at the server's timestamp, sequence number and version. The server message
     * says nothing of the message before it, so prevTs and prevHistoryId are 0 and the storage
     * places it.
     */
    fun build(serverMessage: ServerMessage, plainMessage: PlainMessage): Message {
        val info = serverMessage.serverMessageInfo
        return Message(
            chatId = plainMessage.chatId.orEmpty(),
            timestamp = info.timestamp,
            prevTs = 0L,
            prevHistoryId = 0L,
            seqNo = info.seqNo,
            version = info.version,
            payloadId = plainMessage.payloadId,
            isEphemeral = false,
            data = buildData(plainMessage),
            author = info.from.userId,
        )
    }

    /** A server message that carries a plain message, as [build] makes it; null for other messages. */
    fun buildMessage(serverMessage: ServerMessage): Message? {
        val plainMessage = serverMessage.clientMessage?.plainMessage ?: return null
        return build(serverMessage, plainMessage)
    }

    /** The messages of a page of history (media history): one per entry, null where it carries no plain message. */
    fun buildMessages(messages: Array<ChatHistoryResponse.OutMessage>): List<Message?> =
        messages.map { it.serverMessage?.let(::buildMessage) }

    /**
     * A text becomes a text message (type 0), a gallery a gallery message (type 10, the type numbers
     * of MessageDataAdapter); any other plain message is unsupported (type 8).
     */
    private fun buildData(plainMessage: PlainMessage): MessageData {
        val text = plainMessage.text
        val gallery = plainMessage.gallery
        val data = when {
            text != null -> MessageData().apply {
                type = TYPE_TEXT
                this.text = text.text
            }
            gallery != null -> GalleryMessageData().apply {
                type = TYPE_GALLERY
                items = gallery.items
                this.text = gallery.text
            }
            else -> UnsupportedMessageData().apply { type = TYPE_UNSUPPORTED }
        }
        data.payloadId = plainMessage.payloadId
        data.urlPreviewDisabled = plainMessage.urlPreviewDisabled
        return data
    }

    private companion object {
        const val TYPE_TEXT = 0
        const val TYPE_UNSUPPORTED = 8
        const val TYPE_GALLERY = 10
    }
}
