/*
 * Builds a MessageTextResolver for chat 7 over a database proxy whose messagesDao is
 * StoredMessage, plus a MessengerCacheStorage whose other dependencies throw when used. The one
 * test resolves a LocalMessageRef made from timestamp 5000 three ways: to a ServerMessageRef, to
 * an author guid, and through findMessage with a DataTransform. All three answers must come from
 * the single row that StoredMessage.queryHistory returns. Every StoredMessage override except
 * queryHistory throws UnsupportedOperationException, so a resolver path that reaches any other
 * query fails loudly instead of reading empty data.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.db.messages.MessagesEntity
import com.yandex.messaging.core.db.messages.MessagesViewEntity
import com.yandex.messaging.internal.DataTransform
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.storage.DbComponent
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.protojson.ProtoJsonMapper
import app.organization.OrganizationPrefs
import dagger.Lazy
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageTextResolverTest {

    /**
     * Sends each interface call to answer with the method name and arguments; a call without
     * arguments gets an empty array.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    /**
     * A new resolver, database and DAO each time; nothing is shared between calls.
     */
    private fun resolver(): MessageTextResolver {
        // Each messagesDao call returns a new StoredMessage; it keeps no state, so separate
        // instances answer the same. addListener answers null, and any other database method
        // throws.
        val db = proxy<AppDatabase> { name, _ ->
            when (name) {
                "addListener" -> null
                "messagesDao" -> StoredMessage()
                else -> throw UnsupportedOperationException(name)
            }
        }
        val context: Context = RuntimeEnvironment.getApplication()
        // One Moshi instance is shared by the storage, its ProtoJsonMapper and the resolver.
        val moshi = Moshi.Builder().build()
        // Only Moshi, the mapper and test-named shared preferences work; every lazy or factory
        // that throws marks a dependency the resolver must not reach.
        val storage = MessengerCacheStorage(
            context, db, Lazy { throw UnsupportedOperationException() }, Lazy { throw UnsupportedOperationException() },
            Lazy { throw UnsupportedOperationException() }, proxy<DbComponent.Builder> { name, _ -> throw UnsupportedOperationException(name) },
            { throw UnsupportedOperationException() }, Lazy { moshi }, ProtoJsonMapper(moshi),
            OrganizationPrefs(context.getSharedPreferences("test", Context.MODE_PRIVATE)), Lazy { throw UnsupportedOperationException() }
        )
        // The first argument, 7, is the internal chat id; "0/0/chat" is the id expected in the
        // resolved server ref.
        val chat = PersistentChat(7L, "0/0/chat", null, false, false, false, false, null, null, null, false, false, false)
        // The resolver gets the database directly as well as through the storage.
        return MessageTextResolver(chat, db, storage, moshi)
    }

    @Test
    fun storedMessageGivesItsServerRefAuthorAndData() {
        val resolver = resolver()
        // The local ref carries only the timestamp 5000; the chat comes from the resolver.
        val ref = LocalMessageRef.fromTimestamp(5000L)
        // queryHistory echoes back the history id it is asked for. A server ref at 5000 therefore
        // shows that the resolver queried with the local ref's timestamp and took the chat id from
        // the chat.
        assertEquals(ServerMessageRef(5000L, "0/0/chat"), resolver.resolveServerRef(ref))
        // Read from the row's author column.
        assertEquals("author-guid", resolver.resolveGuid(ref))
        // findMessage returns a nullable function; invoking it with a DataTransform runs one
        // handler and returns that handler's result.
        val seen = resolver.findMessage(ref)!!.invoke(object : DataTransform {
            override fun handleEmpty(date: Date): Any? = "empty"
            // The expected branch: it joins the sender id and timestamp so the assertion checks
            // both fields at once.
            override fun handleWrapper(wrapper: MessageInfo, silent: Boolean): Any? = wrapper.senderId + "@" + wrapper.timestamp
            // The other handlers return distinct labels, so a failure message shows which branch
            // the stored row was routed to.
            override fun handleTechBase(date: Date, message: TechBaseMessage, destination: String, silent: Boolean): Any? = "tech"
            override fun handleUnsupported(date: Date, destination: String?, data: UnsupportedMessageData): Any? = "unsupported"
            override fun handleRemoved(date: Date, data: RemovedMessageData): Any? = "removed"
        })
        // "author-guid@5000" means the row went to handleWrapper with the author as senderId and
        // 5000 as its timestamp.
        assertEquals("author-guid@5000", seen)
    }

    /** One stored message (history id 5000, by author-guid) in the messages view. */
    private class StoredMessage : MessagesDao() {
        /**
         * Answers any chat with one MatrixCursor row and echoes the requested historyId into
         * message_history_id.
         */
        override fun queryHistory(chatId: Long, historyId: Long): Cursor =
            MatrixCursor(arrayOf("message_history_id", "message_sequence_number", "author", "data", "chat_id")).apply {
                // Sequence number 1, empty JSON object "{}" as data, and the text chat id in
                // chat_id.
                addRow(arrayOf<Any?>(historyId, 1L, "author-guid", "{}", "0/0/chat"))
            }

        /**
         * Every override from here down throws, so queryHistory is the only answer this DAO gives;
         * a resolver change that needs another query must give this class a real answer for it.
         */
        override fun listRange(chatId: Long, historyId: Long): List<MessagesViewEntity.ReducedInfo> = throw UnsupportedOperationException()
        override fun listRange2(chatId: Long, historyId: Long): List<MessagesViewEntity.ReducedInfo> = throw UnsupportedOperationException()
        override fun findSummary(chatId: Long, historyId: Long): MessagesViewEntity.TranslationInfo? = throw UnsupportedOperationException()
        override fun queryByThread(chatId: Long, threadId: Long): Cursor = throw UnsupportedOperationException()
        override fun listAll(chatId: Long, threadId: Long): List<MessagesViewEntity.ReducedInfo> = throw UnsupportedOperationException()
        override fun listByChat(chatId: Long): List<MessagesViewEntity.ReducedInfo> = throw UnsupportedOperationException()
        override fun queryLatest(chatId: Long, limit: Int): Cursor = throw UnsupportedOperationException()
        override fun queryByIds(chatId: Long, messageId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryRange(chatId: Long, historyId: Long, limit: Int): Cursor = throw UnsupportedOperationException()
        override fun queryRangeBefore(chatId: Long, historyId: Long, limit: Int, bound: Long): Cursor = throw UnsupportedOperationException()
        override fun queryWindow(chatId: Long, fromId: Long, toId: Long, limit: Int, flag: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryWindowWithId(chatId: Long, fromId: Long, toId: Long, limit: Int, extraId: Long, flag: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryWindowOfTypes(chatId: Long, fromId: Long, toId: Long, limit: Int, types: IntArray, flag: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryByIdList(chatId: Long, ids: List<Long>, flag: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryByText(chatId: Long, text: String): Cursor = throw UnsupportedOperationException()
        /**
         * Inserts throw as well, so the test also fails if resolving a message writes to the
         * messages table.
         */
        override fun insertMessage(entity: MessagesEntity): Long = throw UnsupportedOperationException()
        override fun queryFiltered(text: String, chatId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryUnread(chatId: Long, historyId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryBetween(chatId: Long, messageId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryFrom(chatId: Long, threadId: Long, historyId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryFromWithLimit(chatId: Long, threadId: Long, historyId: Long, limit: Int): Cursor = throw UnsupportedOperationException()
        /**
         * Id lookups throw, so any ids the resolver uses must come from the queryHistory row.
         */
        override fun getMaxId(historyId: Long): Long? = throw UnsupportedOperationException()
        override fun getFirstId(chatId: Long): Long? = throw UnsupportedOperationException()
        override fun getLastIdOf(chatId: Long): Long? = throw UnsupportedOperationException()
        override fun getLastId(): Long? = throw UnsupportedOperationException()
        override fun getMaxIdOf(chatId: Long, messageId: Long): Long? = throw UnsupportedOperationException()
        override fun getMinId(chatId: Long, messageId: Long): Long? = throw UnsupportedOperationException()
        override fun findIdByKey(chatId: Long, key: String): Long? = throw UnsupportedOperationException()
        override fun findRefs(chatInternalId: Long, timestamp: Long): List<MessagesViewEntity.OriginalMessageRef> = throw UnsupportedOperationException()
        /**
         * Deletes throw, so resolving must not remove rows either.
         */
        override fun deleteOlderThan(chatId: Long, historyId: Long): Int = throw UnsupportedOperationException()
        override fun deleteInRange(chatId: Long, historyId: Long): Int = throw UnsupportedOperationException()
        override fun queryLast(chatInternalId: Long): Cursor? = throw UnsupportedOperationException()
        override fun getChatLastId(chatInternalId: Long): Long? = throw UnsupportedOperationException()
        override fun getTextById(chatId: Long, messageId: Long): String? = throw UnsupportedOperationException()
        override fun getStringValue(chatId: Long, messageId: Long): String? = throw UnsupportedOperationException()
        override fun findStringValue(key: String, chatId: Long): String? = throw UnsupportedOperationException()
        override fun insertEntity(messagesViewEntity: MessagesViewEntity): Long = throw UnsupportedOperationException()
        override fun updateMany(chatInternalId: Long, limit: Long): Int = throw UnsupportedOperationException()
        override fun findRecord(chatId: Long, messageId: Long): MessagesViewEntity.Flags? = throw UnsupportedOperationException()
        override fun getStringField(chatId: Long, key: String): String? = throw UnsupportedOperationException()
        override fun findUserEntity(chatId: Long, messageId: Long): MessagesViewEntity.ReducedInfo? = throw UnsupportedOperationException()
        override fun findChatEntity(chatId: Long, historyId: Long): MessagesViewEntity.ReducedInfo? = throw UnsupportedOperationException()
        override fun findThreadEntity(chatId: Long, historyId: Long): MessagesViewEntity.ReducedInfo? = throw UnsupportedOperationException()
        override fun findInfo(chatId: Long, messageId: Long): MessagesViewEntity.ReducedInfo? = throw UnsupportedOperationException()
        override fun hasMessage(chatId: Long): Boolean = throw UnsupportedOperationException()
        override fun getCount(chatId: Long): Int = throw UnsupportedOperationException()
        override fun countMessagesInRange(chatId: Long, threadId: Long, historyId: Long): Int = throw UnsupportedOperationException()
        override fun countUnread(chatId: Long, threadId: Long, historyId: Long): Int = throw UnsupportedOperationException()
        override fun existsInChat(chatId: Long, messageId: Long): Boolean = throw UnsupportedOperationException()
        override fun matchesAny(key: String, messageIds: List<String>, limit: Int): Boolean = throw UnsupportedOperationException()
        /**
         * Updates throw like the rest, whatever their parameter list.
         */
        override fun updateCounter(chatId: Long, messageId: Long, views: Long): Int = throw UnsupportedOperationException()
        /**
         * With no declared return type the override's type is Nothing, which Kotlin accepts
         * because Nothing is a subtype of every type.
         */
        override fun updateState(chatInternalId: Long, messageId: Long) = throw UnsupportedOperationException()
        override fun updateFlags(chatId: Long, clientMessageId: Long, messageId: Long, prevHistoryId: Long, historyId: Long, sequenceNumber: Long, authorId: String?, type: Int?, timestamp: Double, textWords: String?, type2: String?, customData: String?, revision: Long, viewsCounter: Long, viewsCounter2: String?): Int = throw UnsupportedOperationException()
        override fun updateByKey(chatId: Long, key: String, flag: Int?): Int = throw UnsupportedOperationException()
        override fun updateRow(chatId: Long, messageId: Long, timestamp: Long): Int = throw UnsupportedOperationException()
        override fun updateTimestamp(chatId: Long, messageId: Long): Int = throw UnsupportedOperationException()
        override fun updateWithOptional(chatId: Long, messageId: Long, key: String, value: Int?): Int = throw UnsupportedOperationException()
        override fun deleteChat(chatId: Long, messageId: Long): Int = throw UnsupportedOperationException()
        override fun insertFull(chatId: Long, messageId: Long): Int = throw UnsupportedOperationException()
        override fun queryWithFilter(chatId: Long, messageId: Long): Int = throw UnsupportedOperationException()
        override fun insertRecord(chatId: Long, messageId: Long): Int = throw UnsupportedOperationException()
        override fun updateEntry(chatId: Long, messageId: Long, first: Long, second: Long, value: String, third: Long): Int = throw UnsupportedOperationException()
        override fun updateTexts(chatId: Long, messageId: Long, version: Long, value1: String, value2: String, value3: String, value4: String, value5: String, value6: String): Int = throw UnsupportedOperationException()
        /**
         * Like updateState, these have no declared type, so the override's type is Nothing.
         */
        override fun clearAll() = throw UnsupportedOperationException()
        override fun deleteById(userId: String) = throw UnsupportedOperationException()
        /**
         * From here on, names repeat earlier ones with other parameter lists; each overload is a
         * separate member and needs its own throwing override.
         */
        override fun updateWithOptional(messageInternalId: Long, data: String?, dataType: Int?): Int = throw UnsupportedOperationException()
        override fun countUnread(chatInternalId: Long, messageInternalId: Long): Int = throw UnsupportedOperationException()
        override fun deleteByThread(messageInternalId: Long, threadId: Long): Int = throw UnsupportedOperationException()
        override fun insertRecord(chatInternalId: Long, messageInternalId: Long, messageHistoryId: Long, messageSequenceNumber: Long, messageId: String, messageVersion: Long): Int = throw UnsupportedOperationException()
        override fun insertWithFields(internalId: Long, oldHistoryId: Long, newHistoryId: Long, newVersion: String?, newData: String?, newPayload: String?, newFlags: String?, newCounters: String?, newReactions: String?): Int = throw UnsupportedOperationException()
        override fun deleteById(internalId: Long, oldHistoryId: Long): Int = throw UnsupportedOperationException()
        /**
         * This getMaxId takes a chat and a bound, unlike the one-argument version above; both
         * throw.
         */
        override fun getMaxId(chatInternalId: Long, bound: Long): Long? = throw UnsupportedOperationException()
        override fun queryAll(threadId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryRange(threadId: Long, messageHistoryId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryPage(threadId: Long, messageHistoryId: Long, limit: Int): Cursor = throw UnsupportedOperationException()
        override fun queryPageAfter(threadId: Long, messageHistoryId: Long, limit: Int, extensionLimit: Long): Cursor = throw UnsupportedOperationException()
        override fun queryFiltered(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, originReply: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryByIds(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, types: IntArray, originReply: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryFilteredWithLimit(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, extensionLimit: Long, originReply: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryBetween(threadId: Long, messageInternalId: Long, limit: Long): Cursor = throw UnsupportedOperationException()
        override fun queryFrom(threadId: Long, messageInternalId: Long, limit: Long, localReply: Int): Cursor = throw UnsupportedOperationException()
        /**
         * Thread-based queries throw too, so resolving a chat message must not go through thread
         * lookups.
         */
        override fun queryByTypes(threadId: Long, messageHistoryIds: List<Long>, localReply: Boolean): Cursor = throw UnsupportedOperationException()
        override fun queryByChatKey(chatId: String, threadId: Long): Cursor = throw UnsupportedOperationException()
        override fun queryLast(chatInternalId: Long, threadId: Long): Cursor = throw UnsupportedOperationException()
        override fun updateFlags(chatInternalId: Long, messageHistoryId: Long): Int = throw UnsupportedOperationException()
        override fun insertFull(messageInternalId: Long, messageHistoryId: Long, prevHistoryId: Long, messageSequenceNumber: Long, versionId: Long, flags: Long, messageData: String, dataType: Int?, time: Double, payload: String?, extra: String?, author: String, views: Long, forwardGroupId: Long, sourceHistoryId: String?): Int = throw UnsupportedOperationException()
        override fun deleteOlderThan(chatInternalId: Long, messageInternalId: Long, time: Long): Int = throw UnsupportedOperationException()
        /**
         * The last member; marking read throws, so resolving must not change read state.
         */
        override fun markRead(hostChatId: String, timestamps: List<Long>, lastSeenHistoryId: Int): Boolean = throw UnsupportedOperationException()
    }
}
