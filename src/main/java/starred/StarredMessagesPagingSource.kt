/*
 * Loads one chat's important (starred) messages from the local cache in pages and turns each
 * cursor row into a StarredMessageViewerItem. The base loader calls queryMessages with a visible
 * index range and a limit. The cursor is read row by row, rows without a local ref are skipped,
 * and each kept row gets a server ref and preview text. Loading starts from the newest end: load
 * asks for an older page below Long.MAX_VALUE in batches of BATCH_SIZE.
 */
package starred

import android.content.res.Resources
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.MessagePreviews
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.entities.EmptyMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.ModeratedOutMessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.paging.DataSource2
import app.timeline.di.MessageBuilder
import asserts.Assertions
import chat.mediahistory.MediaMessagesLoader
import com.yandex.messaging.internal.ChatInfo
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

internal class StarredMessagesPagingSource(resources: Resources,
                                         chatId: String,
                                         storage: MessengerCacheStorage,
                                         userScopeBridge: UserComponentScheduler,
                                         messageBuilder: MessageBuilder): MediaMessagesLoader<StarredMessageViewerItem>(chatId, storage, userScopeBridge, messageBuilder, true) {
    /**
     * Used only to build preview strings for voice, media and moderated messages.
     */
    private val resources: Resources

    /**
     * Restricts the base loader to messages of type IMPORTANT.
     */
    override val messageTypes: Array<RequestMessageType?>?
        get() = arrayOf<RequestMessageType?>(RequestMessageType.IMPORTANT)

    init {
        this.resources = resources
    }

    protected override fun queryMessages(
        chat: ChatInfo,
        firstVisibleItemIndex: Long,
        lastVisibleItemIndex: Long,
        limit: Int
    ): List<StarredMessageViewerItem> {
        // Passes the visible range, the limit and the base class's ordering flag straight to the
        // storage query.
        val cursor = storage.getMessagesCursorSince(
            chat.chatInternalId,
            firstVisibleItemIndex,
            lastVisibleItemIndex,
            limit,
            1024L,
            isNewestFirst
        )
        // use closes the cursor even when reading throws, and toList must run inside it because
        // the sequence is lazy and reads the cursor.
        cursor.use { cursor ->
            val messages = sequenceMessages(cursor).toList()
            return messages
        }
    }

    /**
     * Local-only messages get no ref. A message with a timestamp gets a ref built from its chat id
     * and that timestamp. Any other message falls back to the cursor's stored server ref.
     */
    private fun toServerMessageRef(message: MessageCursor): ServerMessageRef? {
        if (message.isLocalOnly()) {
            return null
        } else if (message.hasMessageTimestamp()) {
            // A row that reports a timestamp but returns null from the getter also yields no ref.
            val me = message.getMessageTimestamp() ?: return null
            return ServerMessageRef(message.getChatId(), me.toLong())
        } else {
            return message.getServerMessageRef()
        }
    }

    /**
     * Always returns a non-null string: a null text from any branch, or an unsupported type,
     * becomes an empty string.
     */
    private fun getPreviewText(message: MessageCursor): String {
        val data = message.getMessageData()
        val text: String?
        when (data) {
            is TextMessageData -> {
                text = data.text
            }
            is VoiceMessageData -> {
                text = MessagePreviews.previewText(data, resources)
            }
            is MediaMessageData -> {
                text = MessagePreviews.previewText(data, resources)
            }
            is PollMessageData -> {
                // Poll previews are a fixed prefix followed by the title, or by nothing when the
                // title is null.
                text = "\uD83D\uDCCA " + (data.title ?: "")
            }
            is EmptyMessageData -> {
                text = ""
            }
            is ModeratedOutMessageData -> {
                text = resources.getString(R.string.messenger_moderated_out_message_text)
            }
            else -> {
                // Unknown data types fail an assertion only when assertions are not silent; either
                // way the preview is empty.
                if (!Assertions.isSilent()) {
                    Assertions.fail("Unsupported Message Data: $data")
                }
                text = ""
            }
        }
        return text ?: ""
    }

    public override fun load(callback: DataSource2.LoadCallback<StarredMessageViewerItem>) {
        // Long.MAX_VALUE as the anchor makes the first page start from the newest messages.
        loadOlderPage(Long.Companion.MAX_VALUE, BATCH_SIZE, callback)
    }

    private fun sequenceMessages(
        cursor: MessageCursor
    ): Sequence<StarredMessageViewerItem> = sequence<StarredMessageViewerItem> {
        val size = cursor.getCount()
        // Each row is read after moveToPosition, so rows are visited in cursor order from 0 to
        // getCount() - 1.
        for (pos in 0 until size) {
            cursor.moveToPosition(pos)

            // Rows with no local message ref are skipped, so a page can hold fewer items than rows
            // in the cursor.
            val messageRef = cursor.getLocalMessageRef() ?: continue

            val authorId = cursor.getAuthorId()
            val isOwnMessage = cursor.isOwnMessage()
            val serverRef = toServerMessageRef(cursor)
            val text = getPreviewText(cursor)
            yield(StarredMessageViewerItem(messageRef, serverRef, authorId, text, isOwnMessage))
        }
    }

    companion object {
        /**
         * Used only by load for the first page.
         */
        private const val BATCH_SIZE = 10
    }
}
