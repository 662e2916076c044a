/*
 * Looks up one message row of the chat in the cache, either by local ref or by server timestamp.
 * Full lookups copy the row's fields into a RowInfo wrapped in a RowInvoker. The single-field
 * lookups read one column through row(). Every cursor is closed before the method returns, so
 * callers never hold a live cursor.
 */
package com.yandex.messaging.internal.authorized.chat

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.DataTransform
import com.yandex.messaging.internal.Invoker
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import java.util.Date

/**
 * Reads one stored message of the chat by its ref: its server ref, its author, and an [Invoker]
 * that hands the message to a [DataTransform] by kind (removed, technical, unsupported, or a
 * plain message through handleWrapper). Written from its callers (ComplaintSender,
 * TimelineMessageFactory, ChatMessageSender, ServerMessageLoader, MessageSubscriber,
 * MessageReactionsSync, ChatRepositoryFactory): only the members they call.
 */
class MessageTextResolver(
    private val persistentChat: PersistentChat,
    private val appDatabase: AppDatabase,
    private val cacheStorage: MessengerCacheStorage,
    private val moshi: Moshi,
) {

    /**
     * Returns null when the chat has no row for this local ref.
     */
    fun findMessage(ref: LocalMessageRef): Invoker? =
        read(cacheStorage.getMessageCursorByLocalRef(persistentChat.chatInternalId, ref))

    /**
     * Only the ref's timestamp is used, as the history id within this chat's internal id. Only the
     * first matching row is read.
     */
    fun findMessage(ref: ServerMessageRef): Invoker? =
        read(cacheStorage.getMessagesCursorByHistoryIds(persistentChat.chatInternalId, listOf(ref.timestamp), true))

    /**
     * The stored ref gets this chat's chatId in place of its own. The result is null when the row
     * is missing or carries no server ref.
     */
    fun resolveServerRef(ref: LocalMessageRef): ServerMessageRef? =
        row(ref) { it.serverMessageRef?.copy(chatId = persistentChat.chatId) }

    /** The author of the message. */
    fun resolveGuid(ref: LocalMessageRef): String? = row(ref) { it.authorId }

    /**
     * Runs block on the first row while the cursor is still open, then closes the cursor through
     * use. Returns null on an empty cursor, so block must not keep the cursor.
     */
    private fun <T> row(ref: LocalMessageRef, block: (MessageCursor) -> T): T? =
        cacheStorage.getMessageCursorByLocalRef(persistentChat.chatInternalId, ref).use { cursor ->
            if (cursor.moveToFirst()) block(cursor) else null
        }

    private fun read(cursor: MessageCursor): Invoker? = cursor.use {
        // RowInfo copies every value in its constructor, before use closes the cursor; building it
        // lazily would read a closed cursor.
        if (it.moveToFirst()) RowInvoker(RowInfo(it, persistentChat.chatId)) else null
    }

    /** The values of one row, read at once so the cursor can be closed. */
    private class RowInfo(cursor: MessageCursor, private val chatId: String) : MessageInfo {
        /**
         * These fields are read eagerly, once, at construction.
         */
        private val date = cursor.date
        private val data = cursor.messageData
        private val senderId = cursor.authorId
        private val sequence = cursor.seq
        private val timestamp = cursor.timestamp

        /**
         * No edit, text or reply data is read from the row, so these are fixed.
         */
        override fun getEdited(): Boolean? = null
        override fun getEditTime(): Boolean? = null
        override fun getDate(): Date = date
        override fun getData(): MessageData = data
        override fun getSenderId(): String = senderId
        override fun getSequence(): Long = sequence
        override fun getTimestamp(): Long = timestamp
        override fun getText(): String? = null
        override fun getReply(): ReplyData? = null
        /**
         * A removed message counts as deleted from its data type alone.
         */
        override fun isDeleted(): Boolean = data is RemovedMessageData
        /**
         * This is false for every row, whoever the author is.
         */
        override fun isFromSelf(): Boolean = false
        override fun isPinned(): Boolean = false
        override fun isSilent(): Boolean = false
        override fun getChatId(): String = chatId
    }

    private class RowInvoker(private val info: RowInfo) : Invoker {
        /**
         * The first matching branch wins. For example, RemovedMessageData goes to handleRemoved
         * with the row's date. Any kind not listed goes to handleWrapper with the whole info.
         */
        override fun invoke(dataTransform: DataTransform): Any? = when (val data = info.getData()) {
            is RemovedMessageData -> dataTransform.handleRemoved(info.getDate(), data)
            is TechBaseMessage -> dataTransform.handleTechBase(info.getDate(), data, info.getSenderId(), false)
            is UnsupportedMessageData -> dataTransform.handleUnsupported(info.getDate(), info.getSenderId(), data)
            else -> dataTransform.handleWrapper(info, false)
        }
    }
}
