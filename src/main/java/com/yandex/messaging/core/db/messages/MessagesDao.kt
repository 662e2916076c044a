/*
 * Declares the Room data-access object for the `messages` table and the `messages_view` view.
 * Methods with a shown `@Query` read pages of a chat's history as a `Cursor`, count rows, or
 * update and delete rows keyed by chat and history ids. Many names are overloaded with different
 * parameter lists, so the arguments decide which declaration a call binds to. The two concrete
 * methods near the end combine abstract lookups into a single answer.
 */
package com.yandex.messaging.core.db.messages

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query

/**
 * Abstract, so Room supplies the bodies of the annotated queries, while `countMessages` and
 * `getFlag` run as written here on top of them.
 */
@Dao
abstract class MessagesDao {
    abstract fun listRange(chatId: Long, historyId: Long): List<MessagesViewEntity.ReducedInfo>

    abstract fun listRange2(chatId: Long, historyId: Long): List<MessagesViewEntity.ReducedInfo>

    abstract fun findSummary(chatId: Long, historyId: Long): MessagesViewEntity.TranslationInfo?

    abstract fun queryByThread(chatId: Long, threadId: Long): Cursor

    abstract fun listAll(chatId: Long, threadId: Long): List<MessagesViewEntity.ReducedInfo>

    abstract fun listByChat(chatId: Long): List<MessagesViewEntity.ReducedInfo>

    abstract fun queryLatest(chatId: Long, limit: Int): Cursor

    abstract fun queryByIds(chatId: Long, messageId: Long): Cursor

    abstract fun queryRange(chatId: Long, historyId: Long, limit: Int): Cursor

    abstract fun queryRangeBefore(chatId: Long, historyId: Long, limit: Int, bound: Long): Cursor

    abstract fun queryWindow(chatId: Long, fromId: Long, toId: Long, limit: Int, flag: Boolean): Cursor

    abstract fun queryWindowWithId(chatId: Long, fromId: Long, toId: Long, limit: Int, extraId: Long, flag: Boolean): Cursor

    abstract fun queryWindowOfTypes(chatId: Long, fromId: Long, toId: Long, limit: Int, types: IntArray, flag: Boolean): Cursor

    abstract fun queryByIdList(chatId: Long, ids: List<Long>, flag: Boolean): Cursor

    abstract fun queryByText(chatId: Long, text: String): Cursor

    abstract fun queryFiltered(text: String, chatId: Long): Cursor

    abstract fun queryUnread(chatId: Long, historyId: Long): Cursor

    abstract fun queryHistory(chatId: Long, historyId: Long): Cursor

    abstract fun queryBetween(chatId: Long, messageId: Long): Cursor

    abstract fun queryFrom(chatId: Long, threadId: Long, historyId: Long): Cursor

    abstract fun queryFromWithLimit(chatId: Long, threadId: Long, historyId: Long, limit: Int): Cursor

    abstract fun getMaxId(historyId: Long): Long?

    abstract fun getFirstId(chatId: Long): Long?

    abstract fun getLastIdOf(chatId: Long): Long?

    abstract fun getLastId(): Long?

    abstract fun getMaxIdOf(chatId: Long, messageId: Long): Long?

    abstract fun getMinId(chatId: Long, messageId: Long): Long?

    abstract fun findIdByKey(chatId: Long, key: String): Long?

    abstract fun deleteOlderThan(chatId: Long, historyId: Long): Int

    abstract fun deleteInRange(chatId: Long, historyId: Long): Int

    abstract fun queryLast(chatInternalId: Long): Cursor?

    abstract fun getChatLastId(chatInternalId: Long): Long?

    abstract fun getTextById(chatId: Long, messageId: Long): String?

    abstract fun getStringValue(chatId: Long, messageId: Long): String?

    abstract fun findStringValue(key: String, chatId: Long): String?

    abstract fun insertEntity(messagesViewEntity: MessagesViewEntity): Long

    /** A message of a chat's history in the messages index, in place of the row of its chat and history id. */
    abstract fun insertMessage(entity: MessagesEntity): Long

    abstract fun updateMany(chatInternalId: Long, limit: Long): Int

    abstract fun findRecord(chatId: Long, messageId: Long): MessagesViewEntity.Flags?

    abstract fun getStringField(chatId: Long, key: String): String?

    abstract fun findUserEntity(chatId: Long, messageId: Long): MessagesViewEntity.ReducedInfo?

    abstract fun findChatEntity(chatId: Long, historyId: Long): MessagesViewEntity.ReducedInfo?

    abstract fun findThreadEntity(chatId: Long, historyId: Long): MessagesViewEntity.ReducedInfo?

    abstract fun findInfo(chatId: Long, messageId: Long): MessagesViewEntity.ReducedInfo?

    abstract fun hasMessage(chatId: Long): Boolean

    abstract fun getCount(chatId: Long): Int

    abstract fun countMessagesInRange(chatId: Long, threadId: Long, historyId: Long): Int

    abstract fun countUnread(chatId: Long, threadId: Long, historyId: Long): Int

    abstract fun existsInChat(chatId: Long, messageId: Long): Boolean

    abstract fun matchesAny(key: String, messageIds: List<String>, limit: Int): Boolean

    abstract fun updateCounter(chatId: Long, messageId: Long, views: Long): Int

    abstract fun updateState(chatInternalId: Long, messageId: Long)

    abstract fun updateFlags(chatId: Long, clientMessageId: Long, messageId: Long, prevHistoryId: Long, historyId: Long, sequenceNumber: Long, authorId: String?, type: Int?, timestamp: Double, textWords: String?, type2: String?, customData: String?, revision: Long, viewsCounter: Long, viewsCounter2: String?): Int

    abstract fun updateByKey(chatId: Long, key: String, flag: Int?): Int

    abstract fun updateRow(chatId: Long, messageId: Long, timestamp: Long): Int

    abstract fun updateTimestamp(chatId: Long, messageId: Long): Int

    abstract fun updateWithOptional(chatId: Long, messageId: Long, key: String, value: Int?): Int

    abstract fun deleteChat(chatId: Long, messageId: Long): Int

    abstract fun insertFull(chatId: Long, messageId: Long): Int

    abstract fun queryWithFilter(chatId: Long, messageId: Long): Int

    abstract fun insertRecord(chatId: Long, messageId: Long): Int

    abstract fun updateEntry(chatId: Long, messageId: Long, first: Long, second: Long, value: String, third: Long): Int

    abstract fun updateTexts(chatId: Long, messageId: Long, version: Long, value1: String, value2: String, value3: String, value4: String, value5: String, value6: String): Int

    abstract fun clearAll()

    abstract fun deleteById(userId: String)

    // The forms app/messages/storage/MessageCursorsKt calls (its first-commit callers).
    @Query("UPDATE messages SET data = :data, data_type = :dataType WHERE msg_internal_id = :messageInternalId")
    abstract fun updateWithOptional(messageInternalId: Long, data: String?, dataType: Int?): Int

    /**
     * Counts only rows whose `msg_internal_id` is strictly greater than the argument. For example,
     * stored ids 5, 6 and 7 with argument 5 give 2. The result is 0 when no row qualifies.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE chat_internal_id = :chatInternalId AND msg_internal_id > :messageInternalId")
    abstract fun countUnread(chatInternalId: Long, messageInternalId: Long): Int

    /**
     * The `threadId` argument is matched against `chat_internal_id`, so a row is deleted only when
     * both its internal message id and its chat match.
     */
    @Query("DELETE FROM messages WHERE msg_internal_id = :messageInternalId AND chat_internal_id = :threadId")
    abstract fun deleteByThread(messageInternalId: Long, threadId: Long): Int

    /**
     * Because of `OR IGNORE`, a row that breaks a uniqueness constraint of the table is skipped
     * and the existing row stays untouched, with no error raised.
     */
    @Query("INSERT OR IGNORE INTO messages (chat_internal_id, msg_internal_id, message_history_id, message_sequence_number, message_id, message_version) VALUES (:chatInternalId, :messageInternalId, :messageHistoryId, :messageSequenceNumber, :messageId, :messageVersion)")
    abstract fun insertRecord(chatInternalId: Long, messageInternalId: Long, messageHistoryId: Long, messageSequenceNumber: Long, messageId: String, messageVersion: Long): Int

    /**
     * Despite the name, this is an `UPDATE`: every row of the chat at `oldHistoryId` gets the new
     * history id and field values. A null argument writes NULL into its column, and `newVersion`
     * is bound as text into `message_version`.
     */
    @Query("UPDATE messages SET message_history_id = :newHistoryId, message_version = :newVersion, data = :newData, custom_payload = :newPayload, flags = :newFlags, views_count = :newCounters, reply_data = :newReactions WHERE chat_internal_id = :internalId AND message_history_id = :oldHistoryId")
    abstract fun insertWithFields(internalId: Long, oldHistoryId: Long, newHistoryId: Long, newVersion: String?, newData: String?, newPayload: String?, newFlags: String?, newCounters: String?, newReactions: String?): Int

    // The original messages a stored message refers to (ChatMessageSender's edit).
    @Query("SELECT original_message_chat_id, original_message_history_id FROM messages_view WHERE chat_internal_id = :chatInternalId AND message_history_id = :timestamp AND original_message_chat_id IS NOT NULL AND original_message_history_id IS NOT NULL")
    abstract fun findRefs(chatInternalId: Long, timestamp: Long): List<MessagesViewEntity.OriginalMessageRef>

    /**
     * Deletes every row of the chat at that history id and returns the number removed.
     */
    @Query("DELETE FROM messages WHERE chat_internal_id = :internalId AND message_history_id = :oldHistoryId")
    abstract fun deleteById(internalId: Long, oldHistoryId: Long): Int

    /**
     * Takes the largest history id strictly below `bound`. For example, ids 10, 20 and 30 with
     * bound 30 give 20. `MAX` over no rows yields NULL, which maps to a null return.
     */
    @Query("SELECT MAX(message_history_id) FROM messages WHERE chat_internal_id = :chatInternalId AND message_history_id < :bound")
    abstract fun getMaxId(chatInternalId: Long, bound: Long): Long?

    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId ORDER BY message_history_id")
    abstract fun queryAll(threadId: Long): Cursor

    /**
     * The lower bound is inclusive, the rows run oldest first, and there is no limit, so the
     * cursor can cover the rest of the chat.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id >= :messageHistoryId ORDER BY message_history_id")
    abstract fun queryRange(threadId: Long, messageHistoryId: Long): Cursor

    /**
     * Returns rows strictly before the given history id, newest first, capped at `limit`. For
     * example, ids 1 to 10 with id 8 and limit 3 give 7, 6, 5.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id < :messageHistoryId ORDER BY message_history_id DESC LIMIT :limit")
    abstract fun queryPage(threadId: Long, messageHistoryId: Long, limit: Int): Cursor

    /**
     * Both bounds are exclusive: history ids must lie strictly between `extensionLimit` and
     * `messageHistoryId`.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id < :messageHistoryId AND message_history_id > :extensionLimit ORDER BY message_history_id DESC LIMIT :limit")
    abstract fun queryPageAfter(threadId: Long, messageHistoryId: Long, limit: Int, extensionLimit: Long): Cursor

    /**
     * `BETWEEN` includes both ends; the parameter named `messageInternalId` acts as the lower
     * history-id bound. When `originReply` is true every row passes, and when it is false only
     * rows with a NULL `host_message_history_id` pass.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id BETWEEN :messageInternalId AND :messageHistoryId AND (:originReply OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT :limit")
    abstract fun queryFiltered(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, originReply: Boolean): Cursor

    /**
     * Same range and reply filter as `queryFiltered`, but it also keeps only rows whose
     * `data_type` is one of `types`.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id BETWEEN :messageInternalId AND :messageHistoryId AND data_type IN (:types) AND (:originReply OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT :limit")
    abstract fun queryByIds(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, types: IntArray, originReply: Boolean): Cursor

    /**
     * Adds an exclusive lower bound at `extensionLimit`, so the effective floor is whichever of
     * the two lower bounds is higher.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id BETWEEN :messageInternalId AND :messageHistoryId AND message_history_id > :extensionLimit AND (:originReply OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT :limit")
    abstract fun queryFilteredWithLimit(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, extensionLimit: Long, originReply: Boolean): Cursor

    /**
     * Returns rows strictly after the given id, oldest first, capped by a `Long` limit.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id > :messageInternalId ORDER BY message_history_id LIMIT :limit")
    abstract fun queryBetween(threadId: Long, messageInternalId: Long, limit: Long): Cursor

    /**
     * Here the reply filter is an `Int` with the sense reversed: 0 lets every row through, and any
     * other value keeps only rows with a NULL `host_message_history_id`.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id < :messageInternalId AND (:localReply = 0 OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT :limit")
    abstract fun queryFrom(threadId: Long, messageInternalId: Long, limit: Long, localReply: Int): Cursor

    /**
     * Requested history ids that have no row are simply absent from the cursor, and the output is
     * in ascending history order, not in list order.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :threadId AND message_history_id IN (:messageHistoryIds) AND (:localReply OR host_message_history_id IS NULL) ORDER BY message_history_id")
    abstract fun queryByTypes(threadId: Long, messageHistoryIds: List<Long>, localReply: Boolean): Cursor

    /**
     * Matches the string `chat_id` rather than the internal id; the `threadId` argument is
     * compared with `message_history_id`.
     */
    @Query("SELECT * FROM messages_view WHERE chat_id = :chatId AND message_history_id = :threadId")
    abstract fun queryByChatKey(chatId: String, threadId: Long): Cursor

    /**
     * Returns all rows after the given history id, oldest first, with no limit.
     */
    @Query("SELECT * FROM messages_view WHERE chat_internal_id = :chatInternalId AND message_history_id > :threadId ORDER BY message_history_id")
    abstract fun queryLast(chatInternalId: Long, threadId: Long): Cursor

    /**
     * Despite the name, this is a `SELECT COUNT`: it counts rows up to and including the history
     * id. For example, ids 3, 5 and 9 with 5 give 2.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE chat_internal_id = :chatInternalId AND message_history_id <= :messageHistoryId")
    abstract fun updateFlags(chatInternalId: Long, messageHistoryId: Long): Int

    /**
     * Despite the name, this is an `UPDATE` keyed by `msg_internal_id`, and no row is written if
     * none has that id. Note that `forwardGroupId` lands in `forwards_count` and `sourceHistoryId`
     * lands in `original_message_chat_id`.
     */
    @Query("UPDATE messages SET message_history_id = :messageHistoryId, message_prev_history_id = :prevHistoryId, message_sequence_number = :messageSequenceNumber, message_version = :versionId, flags = :flags, data = :messageData, data_type = :dataType, time = :time, custom_payload = :payload, reply_data = :extra, author = :author, views_count = :views, forwards_count = :forwardGroupId, original_message_chat_id = :sourceHistoryId WHERE msg_internal_id = :messageInternalId")
    abstract fun insertFull(messageInternalId: Long, messageHistoryId: Long, prevHistoryId: Long, messageSequenceNumber: Long, versionId: Long, flags: Long, messageData: String, dataType: Int?, time: Double, payload: String?, extra: String?, author: String, views: Long, forwardGroupId: Long, sourceHistoryId: String?): Int

    /**
     * All three conditions must hold, so this removes at most the rows with that chat and internal
     * id whose `time` is strictly less than `time`.
     */
    @Query("DELETE FROM messages WHERE chat_internal_id = :chatInternalId AND msg_internal_id = :messageInternalId AND time < :time")
    abstract fun deleteOlderThan(chatInternalId: Long, messageInternalId: Long, time: Long): Int

    /**
     * Returns 0 at once when `getChatLastId` has nothing for the chat. Otherwise it passes
     * `historyId` and the last id as the second and third arguments of `countMessagesInRange`.
     */
    fun countMessages(chatId: Long, historyId: Long): Int {
        val lastId = getChatLastId(chatId) ?: return 0
        return countMessagesInRange(chatId, historyId, lastId)
    }

    /**
     * Three-state result: null when no record exists, otherwise whether the record's flags are set.
     */
    fun getFlag(chatId: Long, messageId: Long): Boolean? {
        // Any nonzero flags value counts as set; for example, flags 4 gives true and flags 0 gives
        // false.
        val record = findRecord(chatId, messageId) ?: return null
        return record.flags != 0L
    }

    abstract fun markRead(hostChatId: String, timestamps: List<Long>, lastSeenHistoryId: Int): Boolean

    companion object
}
