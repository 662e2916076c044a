package com.yandex.messaging.internal.storage

import android.database.Cursor
import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.core.db.messages.MessageUtils
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechCallInfoMessage
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage
import com.yandex.messaging.internal.view.timeline.MessagePosition
import java.io.Closeable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Rows of the messages view, oldest first, read by column name: each message of a chat (or of
 * several chats, when [chatInternalId] is 0) with its history id (the timestamp, in microseconds),
 * sequence number, the history id of the message before it, author, time and data.
 */
class MessageCursor(
    private val cursor: Cursor,
    private val moshi: Moshi,
    private val chatInternalId: Long,
    /**
     * The chat's seen marker (`chats.seen_marker`): the history id up to which the user has seen
     * the chat, as the cursor's maker read it; null when it gave none.
     */
    private val seenMarker: Long? = null,
) : Closeable {

    val count: Int
        get() = cursor.count

    val position: Int
        get() = cursor.position

    fun moveToPosition(position: Int): Boolean = cursor.moveToPosition(position)

    fun moveToFirst(): Boolean = cursor.moveToFirst()

    fun moveToNext(): Boolean = cursor.moveToNext()

    fun moveToLast(): Boolean = cursor.moveToLast()

    fun moveToPrevious(): Boolean = cursor.moveToPrevious()

    override fun close() {
        cursor.close()
    }

    /** The message's history id: its timestamp in the chat. */
    val timestamp: Long
        get() = long("message_history_id")

    val messageHistoryId: Long
        get() = timestamp

    fun messageTimestamp(): Long = timestamp

    val seq: Long
        get() = long("message_sequence_number")

    /** The history id of the message before this one (where the range this row continues starts). */
    fun prevTs(): Long = long("message_previous_history_id")

    val rangeStart: Long
        get() = prevTs()

    /** The row after this one goes on from here only when its history id is this row's previous one. */
    val nextSeq: Long
        get() = prevTs()

    /** Rows run newest first, as the timeline shows them from its latest message up. */
    val isNewerFirst: Boolean
        get() = true

    /** A row whose previous message is not the row after it: history is missing below it. */
    val isGapMarker: Boolean
        get() {
            val position = cursor.position
            val previous = prevTs()
            if (!cursor.moveToPosition(position + 1)) {
                cursor.moveToPosition(position)
                return previous > 0
            }
            val older = long("message_history_id")
            cursor.moveToPosition(position)
            return previous != older
        }

    fun hasOverrideSeq(): Boolean = overrideSeq != null

    /** The host message's history id of a message shown inside another one, else null. */
    val overrideSeq: Long?
        get() = nullableLong("host_message_history_id")

    val messageInternalId: Long
        get() = long("msg_internal_id")

    fun getChatId(): String = string("chat_id") ?: ""

    fun chatId(): String = getChatId()

    val isThread: Boolean
        get() = ChatIdUtils.isThread(getChatId())

    /** The timestamp of the parent message of a thread's messages. */
    val parentTimestamp: Long
        get() = ChatIdUtils.threadNumberOf(getChatId())

    val messageId: String?
        get() = string("message_id")

    fun messageId(): String? = messageId

    val authorId: String
        get() = string("author") ?: ""

    fun authorId(): String = authorId

    /** The message's time, in seconds. */
    val time: Double
        get() = cursor.getDouble(column("time"))

    val date: Date
        get() = Date(TimeUnit.MICROSECONDS.toMillis(timestamp))

    val serverMessageRef: ServerMessageRef?
        get() = if (timestamp > 0) ServerMessageRef(timestamp, getChatId()) else null

    val localMessageRef: LocalMessageRef?
        get() = if (timestamp > 0) LocalMessageRef.fromTimestamp(timestamp) else null

    val forwardedAuthorId: String?
        get() = string("forwarded_author_id")

    val isForwarded: Boolean
        get() = forwardedAuthorId != null

    val notificationMeta: String?
        get() = string("notification_meta")

    /** The message's data, as the server sent it. */
    val messageData: MessageData
        get() = string("data")?.let { data ->
            try {
                moshi.adapter(MessageData::class.java).fromJson(data)
            } catch (e: Exception) {
                null
            }
        } ?: MessageData()

    fun messageData(): MessageData = messageData

    /** The text shown instead of the message's own (its translation), or null when there is none. */
    val messageOverride: MessageData?
        get() = cursor.getColumnIndex("translated_text").takeIf { it >= 0 && !cursor.isNull(it) }
            ?.let { index -> MessageData().apply { text = cursor.getString(index) } }

    /** The span this row covers: from its own history id down to the previous message's. */
    fun getPadding(): MessagePosition = MessagePosition.of(timestamp, prevTs())

    /** The chat a forwarded message was first sent to, else null. */
    fun getChatIdText(): String? = string("original_message_chat_id")

    /** The history id a forwarded message had in the chat it was first sent to, else null. */
    fun originalMessageTimestamp(): Long? = nullableLong("original_message_history_id")

    /** The message's own string id (`message_id`): the key its send errors and its file's progress are told under. */
    fun getTimestampText(): String? = messageId

    /** Seen by the user: at or below the chat's seen marker. */
    fun isViewed(): Boolean = seenMarker != null && timestamp <= seenMarker

    /** The text of the message's data. */
    fun getMessageTextBody(): String? = messageData.text

    /**
     * Gives the signed-in user's id, set by whoever shows the rows (the cursor's query does not know it);
     * asked only when a row's ownership is; while it is null no row counts as the user's own.
     */
    var owner: (() -> String?)? = null

    val ownerId: String?
        get() = owner?.invoke()

    /** The row's author is the signed-in user ([ownerId]): the timeline shows it as an own message. */
    fun isOwn(): Boolean = ownerId != null && authorId == ownerId

    val isOwnAuthor: Boolean
        get() = isOwn()

    /** The message was deleted: its data is what is left in its place. */
    fun isRemoved(): Boolean = messageData is RemovedMessageData

    val isDeleted: Boolean
        get() = isRemoved()

    /** A technical (service) message: a user joining, a call, a chat change... */
    fun isTechnical(): Boolean = messageData is TechBaseMessage

    /** The technical message of a one-to-one call. */
    fun isCall(): Boolean = messageData is TechCallInfoMessage

    /** The technical message of a personal meeting that ended. */
    fun isVeldeLinEnded(): Boolean = messageData is TechVeldeLinEndedMessage

    /** What the message carries about the message it replies to (`reply_data`), null when it replies to none. */
    val replyData: ReplyData?
        get() = string("reply_data")?.let { data ->
            try {
                moshi.adapter(ReplyData::class.java).fromJson(data)
            } catch (e: Exception) {
                null
            }
        }

    /** The replied message the row quotes above its own text, null when it replies to none. */
    val quotedMessage: ReplyData?
        get() = replyData

    /** The message's custom payload as stored (a bot message's buttons under "actions"); null when none or unreadable. */
    fun getCustomPayload(): CustomPayload? = string("custom_payload")?.let { payload ->
        try {
            moshi.adapter(CustomPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }
    }

    /** The row's local id (`msg_internal_id`): the key of a message not yet known to the server. */
    fun localId(): Long = messageInternalId

    /** The server's timestamp of the message; null for a message not yet sent (no history id, or kept locally). */
    fun serverId(): Long? =
        timestamp.takeIf { it > 0 && !MessageUtils.isEphemeralFlag(long("flags")) }

    /**
     * The message's ref when it heads a thread (the view's `thread_total_count` is above 0), else
     * null; a thread's own messages head none.
     */
    val threadParentRef: ServerMessageRef?
        get() {
            if (isThread) return null
            val index = cursor.getColumnIndex("thread_total_count")
            if (index < 0 || cursor.isNull(index) || cursor.getLong(index) <= 0) return null
            return serverMessageRef
        }

    /**
     * The message is starred as stored. The stored rows keep no starred mark (a star is a pending
     * change until the server's answer), so none is: the star label follows the pending-star store.
     */
    fun isStarredByDefault(): Boolean = false

    /** The message is the chat's pinned one as stored: the view's rows keep no pin mark, so none is. */
    val isPinned: Boolean
        get() = false

    /**
     * The message was edited: the server bumps a message's version on each edit
     * (`messages_view.message_version`); rows of a query without that column count as not edited.
     */
    val isEdited: Boolean
        get() = cursor.getColumnIndex("message_version").let { it >= 0 && !cursor.isNull(it) && cursor.getLong(it) > 0 }

    /** A temporary message (the row's `flags` carry the ephemeral bit): shown with the ephemeral label. */
    fun isEphemeral(): Boolean = MessageUtils.isEphemeralFlag(long("flags"))

    /** The row may show its overlay labels (the star): every row but a removed message's. */
    fun showsOverlay(): Boolean = !isRemoved()

    /** The row shows its thread's counter: it heads a thread. */
    val threadsVisible: Boolean
        get() = threadParentRef != null

    private fun column(name: String): Int = cursor.getColumnIndexOrThrow(name)

    private fun long(name: String): Long = cursor.getLong(column(name))

    private fun nullableLong(name: String): Long? = column(name).let { if (cursor.isNull(it)) null else cursor.getLong(it) }

    private fun string(name: String): String? = column(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
}
