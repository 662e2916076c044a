package com.yandex.messaging.core.db.messages

import android.database.Cursor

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

    /**
     * Like queryRange with an extra bound, at most limit rows; the caller must close the returned
     * Cursor.
     */
    abstract fun queryRangeBefore(chatId: Long, historyId: Long, limit: Int, bound: Long): Cursor

    /**
     * Window between fromId and toId capped at limit rows; flag is passed through to the query
     * unchanged.
     */
    abstract fun queryWindow(chatId: Long, fromId: Long, toId: Long, limit: Int, flag: Boolean): Cursor

    abstract fun queryWindowWithId(chatId: Long, fromId: Long, toId: Long, limit: Int, extraId: Long, flag: Boolean): Cursor

    abstract fun queryWindowOfTypes(chatId: Long, fromId: Long, toId: Long, limit: Int, types: IntArray, flag: Boolean): Cursor

    /**
     * An empty ids list gives a query with nothing to match.
     */
    abstract fun queryByIdList(chatId: Long, ids: List<Long>, flag: Boolean): Cursor

    abstract fun queryByText(chatId: Long, text: String): Cursor

    abstract fun queryFiltered(text: String, chatId: Long): Cursor

    abstract fun queryUnread(chatId: Long, historyId: Long): Cursor

    abstract fun queryHistory(chatId: Long, historyId: Long): Cursor

    abstract fun queryBetween(chatId: Long, messageId: Long): Cursor

    abstract fun queryFrom(chatId: Long, threadId: Long, historyId: Long): Cursor

    abstract fun queryFromWithLimit(chatId: Long, threadId: Long, historyId: Long, limit: Int): Cursor

    /**
     * Null when no row matches, so callers must not assume 0 for an empty table.
     */
    abstract fun getMaxId(historyId: Long): Long?

    abstract fun getFirstId(chatId: Long): Long?

    abstract fun getLastIdOf(chatId: Long): Long?

    abstract fun getLastId(): Long?

    abstract fun getMaxIdOf(chatId: Long, messageId: Long): Long?

    abstract fun getMinId(chatId: Long, messageId: Long): Long?

    abstract fun findIdByKey(chatId: Long, key: String): Long?

    abstract fun deleteOlderThan(chatId: Long, historyId: Long): Int

    abstract fun deleteInRange(chatId: Long, historyId: Long): Int

    /**
     * Nullable, unlike the other cursor queries, so callers must handle null before reading.
     */
    abstract fun queryLast(chatInternalId: Long): Cursor?

    abstract fun getChatLastId(chatInternalId: Long): Long?

    abstract fun getTextById(chatId: Long, messageId: Long): String?

    abstract fun getStringValue(chatId: Long, messageId: Long): String?

    abstract fun findStringValue(key: String, chatId: Long): String?

    abstract fun insertEntity(messagesViewEntity: MessagesViewEntity): Long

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

    /**
     * Writes every listed column for one message in a single update; returns the number of rows
     * changed, 0 if the message row does not exist.
     */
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

    /**
     * Counts messages from historyId up to the chat's current last id, for example historyId 10
     * and last id 15 counts the rows in that span.
     */
    fun countMessages(chatId: Long, historyId: Long): Int {
        // Returns 0 when the chat has no last id recorded, so an unknown chat counts as empty
        // instead of querying with a missing bound.
        val lastId = getChatLastId(chatId) ?: return 0
        // The chat's last id is passed as the third argument, in the historyId slot of
        // countMessagesInRange, and the caller's historyId goes in the threadId slot; reordering
        // these changes which range is counted.
        return countMessagesInRange(chatId, historyId, lastId)
    }

    /**
     * Three-state result: null when no record exists, otherwise whether the record's flags are set.
     */
    fun getFlag(chatId: Long, messageId: Long): Boolean? {
        // A missing row yields null, keeping "no record" distinct from a stored false flag.
        val record = findRecord(chatId, messageId) ?: return null
        return record.flags != 0L
    }

    companion object
}
