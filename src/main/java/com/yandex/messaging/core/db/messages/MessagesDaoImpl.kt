/*
 * Reads and writes stored messages and timeline rows through Room in two styles. Methods returning
 * a value run a prepared statement inside performBlocking: (true, false) opens a read-only
 * connection and (false, true) a writable one in a transaction. Methods returning a Cursor bind a
 * RoomSQLiteQuery and hand back RoomDatabase.query's cursor, which the caller must close. Writes
 * report SQLite's changed-row count or the last inserted row id, read on the same connection right
 * after the statement. Many overrides consist only of a throw.
 */
package com.yandex.messaging.core.db.messages

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The stored messages (the messages table) and the timeline's rows (messages_view), on Room.
 */
class MessagesDaoImpl(private val __db: RoomDatabase) : MessagesDao() {
    /**
     * This override, and each other override whose body is a single throw, raises
     * UnsupportedOperationException on every call.
     */
    override fun listRange(chatId: Long, historyId: Long): List<MessagesViewEntity.ReducedInfo> {
        throw UnsupportedOperationException("listRange: nothing calls it, and no query of it is known")
    }

    override fun listRange2(chatId: Long, historyId: Long): List<MessagesViewEntity.ReducedInfo> {
        throw UnsupportedOperationException("listRange2: nothing calls it, and no query of it is known")
    }

    override fun findSummary(chatId: Long, historyId: Long): MessagesViewEntity.TranslationInfo? {
        throw UnsupportedOperationException("findSummary: nothing calls it, and no query of it is known")
    }

    override fun queryByThread(chatId: Long, threadId: Long): Cursor {
        throw UnsupportedOperationException("queryByThread: nothing calls it, and no query of it is known")
    }

    override fun listAll(chatId: Long, threadId: Long): List<MessagesViewEntity.ReducedInfo> {
        throw UnsupportedOperationException("listAll: nothing calls it, and no query of it is known")
    }

    override fun listByChat(chatId: Long): List<MessagesViewEntity.ReducedInfo> {
        throw UnsupportedOperationException("listByChat: nothing calls it, and no query of it is known")
    }

    override fun queryLatest(chatId: Long, limit: Int): Cursor {
        throw UnsupportedOperationException("queryLatest: nothing calls it, and no query of it is known")
    }

    override fun queryByIds(chatId: Long, messageId: Long): Cursor {
        throw UnsupportedOperationException("queryByIds: nothing calls it, and no query of it is known")
    }

    override fun queryRange(chatId: Long, historyId: Long, limit: Int): Cursor {
        throw UnsupportedOperationException("queryRange: nothing calls it, and no query of it is known")
    }

    override fun queryRangeBefore(chatId: Long, historyId: Long, limit: Int, bound: Long): Cursor {
        throw UnsupportedOperationException("queryRangeBefore: nothing calls it, and no query of it is known")
    }

    override fun queryWindow(chatId: Long, fromId: Long, toId: Long, limit: Int, flag: Boolean): Cursor {
        throw UnsupportedOperationException("queryWindow: nothing calls it, and no query of it is known")
    }

    override fun queryWindowWithId(chatId: Long, fromId: Long, toId: Long, limit: Int, extraId: Long, flag: Boolean): Cursor {
        throw UnsupportedOperationException("queryWindowWithId: nothing calls it, and no query of it is known")
    }

    override fun queryWindowOfTypes(chatId: Long, fromId: Long, toId: Long, limit: Int, types: IntArray, flag: Boolean): Cursor {
        throw UnsupportedOperationException("queryWindowOfTypes: nothing calls it, and no query of it is known")
    }

    override fun queryByIdList(chatId: Long, ids: List<Long>, flag: Boolean): Cursor {
        throw UnsupportedOperationException("queryByIdList: nothing calls it, and no query of it is known")
    }

    override fun queryByText(chatId: Long, text: String): Cursor {
        throw UnsupportedOperationException("queryByText: nothing calls it, and no query of it is known")
    }

    override fun queryFiltered(text: String, chatId: Long): Cursor {
        throw UnsupportedOperationException("queryFiltered: nothing calls it, and no query of it is known")
    }

    override fun queryUnread(chatId: Long, historyId: Long): Cursor {
        throw UnsupportedOperationException("queryUnread: nothing calls it, and no query of it is known")
    }

    /** The timeline row of the chat's message with the history id. */
    override fun queryHistory(chatId: Long, historyId: Long): Cursor {
        // The returned cursor stays open over messages_view, and the caller must close it.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id = ?"
        // The argument count passed to acquire must equal the number of placeholders in the SQL.
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindLong(1, chatId)
        _statement.bindLong(2, historyId)
        return __db.query(_statement)
    }

    override fun queryBetween(chatId: Long, messageId: Long): Cursor {
        throw UnsupportedOperationException("queryBetween: nothing calls it, and no query of it is known")
    }

    override fun queryFrom(chatId: Long, threadId: Long, historyId: Long): Cursor {
        throw UnsupportedOperationException("queryFrom: nothing calls it, and no query of it is known")
    }

    override fun queryFromWithLimit(chatId: Long, threadId: Long, historyId: Long, limit: Int): Cursor {
        throw UnsupportedOperationException("queryFromWithLimit: nothing calls it, and no query of it is known")
    }

    override fun getMaxId(historyId: Long): Long? {
        throw UnsupportedOperationException("getMaxId: nothing calls it, and no query of it is known")
    }

    override fun getFirstId(chatId: Long): Long? {
        throw UnsupportedOperationException("getFirstId: nothing calls it, and no query of it is known")
    }

    override fun getLastIdOf(chatId: Long): Long? {
        throw UnsupportedOperationException("getLastIdOf: nothing calls it, and no query of it is known")
    }

    override fun getLastId(): Long? {
        throw UnsupportedOperationException("getLastId: nothing calls it, and no query of it is known")
    }

    override fun getMaxIdOf(chatId: Long, messageId: Long): Long? {
        throw UnsupportedOperationException("getMaxIdOf: nothing calls it, and no query of it is known")
    }

    override fun getMinId(chatId: Long, messageId: Long): Long? {
        throw UnsupportedOperationException("getMinId: nothing calls it, and no query of it is known")
    }

    /**
     * Looks up a message's history id by its message_id text within one chat. Returns null when no
     * row matches or the stored history id is NULL, and reads only the first row.
     */
    override fun findIdByKey(chatId: Long, key: String): Long? {
        val _sql = "SELECT message_history_id FROM messages WHERE chat_internal_id = ? AND message_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatId)
                _stmt.bindText(2, key)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteOlderThan(chatId: Long, historyId: Long): Int {
        throw UnsupportedOperationException("deleteOlderThan: nothing calls it, and no query of it is known")
    }

    override fun deleteInRange(chatId: Long, historyId: Long): Int {
        // Deletes the timeline row whose history id equals historyId exactly, not a span of ids.
        // Returns the number of rows removed, normally 0 or 1.
        val _sql = "DELETE FROM messages_view WHERE chat_internal_id = ? AND message_history_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatId)
                _stmt.bindLong(2, historyId)
                _stmt.step()
                // changes() reports the most recent statement on this connection, so it is read
                // right after step, before anything else runs.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun queryLast(chatInternalId: Long): Cursor? {
        throw UnsupportedOperationException("queryLast: nothing calls it, and no query of it is known")
    }

    override fun getChatLastId(chatInternalId: Long): Long? {
        throw UnsupportedOperationException("getChatLastId: nothing calls it, and no query of it is known")
    }

    override fun getTextById(chatId: Long, messageId: Long): String? {
        throw UnsupportedOperationException("getTextById: nothing calls it, and no query of it is known")
    }

    override fun getStringValue(chatId: Long, messageId: Long): String? {
        throw UnsupportedOperationException("getStringValue: nothing calls it, and no query of it is known")
    }

    override fun findStringValue(key: String, chatId: Long): String? {
        throw UnsupportedOperationException("findStringValue: nothing calls it, and no query of it is known")
    }

    override fun insertEntity(messagesViewEntity: MessagesViewEntity): Long {
        // Writes all 32 timeline columns with INSERT OR REPLACE. A row colliding on a key or
        // unique constraint is deleted and the new one written in its place.
        val _sql = "INSERT OR REPLACE INTO `messages_view` (`row_id`,`chat_internal_id`,`chat_id`,`message_history_id`,`message_sequence_number`,`message_previous_history_id`,`msg_internal_id`,`message_version`,`flags`,`message_id`,`time`,`author`,`data`,`data_type`,`custom_payload`,`reply_data`,`forwarded_author_id`,`host_message_history_id`,`views_count`,`original_message_chat_id`,`original_message_history_id`,`fake_guid`,`forwards_count`,`notification_meta`,`original_lang`,`translated_lang`,`translated_text`,`original_reply_lang`,`translated_reply_text`,`translated_suggests`,`forced_translated_text`,`forced_translated_reply_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            // The loop runs exactly once, over a one-element list, so the returned id belongs to
            // this single insert.
            for (_entity in listOf(messagesViewEntity)) {
                val _stmt = _connection.prepare(_sql)
                try {
                    // A null rowId is bound as NULL, leaving the value to the table's own column
                    // rules.
                    if (_entity.rowId == null) _stmt.bindNull(1) else _stmt.bindLong(1, _entity.rowId!!)
                    _stmt.bindLong(2, _entity.chatInternalId)
                    _stmt.bindText(3, _entity.chatId)
                    _stmt.bindLong(4, _entity.messageHistoryId)
                    _stmt.bindLong(5, _entity.messageSequenceNumber)
                    _stmt.bindLong(6, _entity.messagePrevHistoryId)
                    _stmt.bindLong(7, _entity.messageInternalId)
                    _stmt.bindLong(8, _entity.messageVersion)
                    _stmt.bindLong(9, _entity.flags)
                    if (_entity.messageId == null) _stmt.bindNull(10) else _stmt.bindText(10, _entity.messageId!!)
                    _stmt.bindDouble(11, _entity.time.toDouble())
                    _stmt.bindText(12, _entity.author)
                    if (_entity.data == null) _stmt.bindNull(13) else _stmt.bindText(13, _entity.data!!)
                    if (_entity.dataType == null) _stmt.bindNull(14) else _stmt.bindLong(14, _entity.dataType!!.toLong())
                    if (_entity.customPayload == null) _stmt.bindNull(15) else _stmt.bindText(15, _entity.customPayload!!)
                    if (_entity.replyData == null) _stmt.bindNull(16) else _stmt.bindText(16, _entity.replyData!!)
                    if (_entity.forwardedAuthorId == null) _stmt.bindNull(17) else _stmt.bindText(17, _entity.forwardedAuthorId!!)
                    if (_entity.hostMessageHistoryId == null) _stmt.bindNull(18) else _stmt.bindLong(18, _entity.hostMessageHistoryId!!)
                    _stmt.bindLong(19, _entity.viewsCount)
                    if (_entity.originalMessageChatId == null) _stmt.bindNull(20) else _stmt.bindText(20, _entity.originalMessageChatId!!)
                    if (_entity.originalMessageHistoryId == null) _stmt.bindNull(21) else _stmt.bindLong(21, _entity.originalMessageHistoryId!!)
                    if (_entity.fakeGuid == null) _stmt.bindNull(22) else _stmt.bindText(22, _entity.fakeGuid!!)
                    _stmt.bindLong(23, _entity.forwardsCount)
                    if (_entity.notificationMeta == null) _stmt.bindNull(24) else _stmt.bindText(24, _entity.notificationMeta!!)
                    if (_entity.originalLang == null) _stmt.bindNull(25) else _stmt.bindText(25, _entity.originalLang!!)
                    if (_entity.translatedLang == null) _stmt.bindNull(26) else _stmt.bindText(26, _entity.translatedLang!!)
                    if (_entity.translatedText == null) _stmt.bindNull(27) else _stmt.bindText(27, _entity.translatedText!!)
                    if (_entity.originalReplyLang == null) _stmt.bindNull(28) else _stmt.bindText(28, _entity.originalReplyLang!!)
                    if (_entity.translatedReplyText == null) _stmt.bindNull(29) else _stmt.bindText(29, _entity.translatedReplyText!!)
                    if (_entity.translatedSuggests == null) _stmt.bindNull(30) else _stmt.bindText(30, _entity.translatedSuggests!!)
                    if (_entity.forcedTranslatedText == null) _stmt.bindNull(31) else _stmt.bindText(31, _entity.forcedTranslatedText!!)
                    if (_entity.forcedTranslatedReplyText == null) _stmt.bindNull(32) else _stmt.bindText(32, _entity.forcedTranslatedReplyText!!)
                    _stmt.step()
                    // The inserted row id is read right after the step, on the same connection,
                    // before any other statement can change it.
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            _rowId
        }
    }

    override fun insertMessage(entity: MessagesEntity): Long {
        // Writes one message with INSERT OR REPLACE and returns its row id. The column list omits
        // row_id, so that value comes from the table.
        val _sql = "INSERT OR REPLACE INTO `messages` (`chat_internal_id`,`message_history_id`,`message_sequence_number`,`message_prev_history_id`,`msg_internal_id`,`flags`,`message_id`,`time`,`author`,`data`,`custom_payload`,`reply_data`,`edit_time`,`views_count`,`forwards_count`,`notification_meta`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, entity.chatInternalId)
                _stmt.bindLong(2, entity.messageHistoryId)
                _stmt.bindLong(3, entity.messageSeqNumber)
                _stmt.bindLong(4, entity.messagePrevHistoryId)
                _stmt.bindLong(5, entity.msgInternalId)
                _stmt.bindLong(6, entity.flags)
                // Each nullable text field is bound as NULL when absent, so a replacing insert
                // clears it.
                if (entity.messageId == null) _stmt.bindNull(7) else _stmt.bindText(7, entity.messageId)
                _stmt.bindDouble(8, entity.time)
                _stmt.bindText(9, entity.author)
                if (entity.data == null) _stmt.bindNull(10) else _stmt.bindText(10, entity.data)
                if (entity.customPayload == null) _stmt.bindNull(11) else _stmt.bindText(11, entity.customPayload)
                if (entity.replyData == null) _stmt.bindNull(12) else _stmt.bindText(12, entity.replyData)
                _stmt.bindLong(13, entity.editTime)
                _stmt.bindLong(14, entity.viewsCount)
                _stmt.bindLong(15, entity.forwardsCount)
                if (entity.notificationMeta == null) _stmt.bindNull(16) else _stmt.bindText(16, entity.notificationMeta)
                _stmt.step()
                getLastInsertedRowId(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun updateMany(chatInternalId: Long, limit: Long): Int {
        throw UnsupportedOperationException("updateMany: nothing calls it, and no query of it is known")
    }

    override fun findRecord(chatId: Long, messageId: Long): MessagesViewEntity.Flags? {
        throw UnsupportedOperationException("findRecord: nothing calls it, and no query of it is known")
    }

    override fun getStringField(chatId: Long, key: String): String? {
        throw UnsupportedOperationException("getStringField: nothing calls it, and no query of it is known")
    }

    override fun findUserEntity(chatId: Long, messageId: Long): MessagesViewEntity.ReducedInfo? {
        throw UnsupportedOperationException("findUserEntity: nothing calls it, and no query of it is known")
    }

    override fun findChatEntity(chatId: Long, historyId: Long): MessagesViewEntity.ReducedInfo? {
        throw UnsupportedOperationException("findChatEntity: nothing calls it, and no query of it is known")
    }

    override fun findThreadEntity(chatId: Long, historyId: Long): MessagesViewEntity.ReducedInfo? {
        throw UnsupportedOperationException("findThreadEntity: nothing calls it, and no query of it is known")
    }

    override fun findInfo(chatId: Long, messageId: Long): MessagesViewEntity.ReducedInfo? {
        throw UnsupportedOperationException("findInfo: nothing calls it, and no query of it is known")
    }

    override fun hasMessage(chatId: Long): Boolean {
        throw UnsupportedOperationException("hasMessage: nothing calls it, and no query of it is known")
    }

    override fun getCount(chatId: Long): Int {
        throw UnsupportedOperationException("getCount: nothing calls it, and no query of it is known")
    }

    override fun countMessagesInRange(chatId: Long, threadId: Long, historyId: Long): Int {
        throw UnsupportedOperationException("countMessagesInRange: nothing calls it, and no query of it is known")
    }

    override fun countUnread(chatId: Long, threadId: Long, historyId: Long): Int {
        throw UnsupportedOperationException("countUnread: nothing calls it, and no query of it is known")
    }

    override fun existsInChat(chatId: Long, messageId: Long): Boolean {
        throw UnsupportedOperationException("existsInChat: nothing calls it, and no query of it is known")
    }

    override fun matchesAny(key: String, messageIds: List<String>, limit: Int): Boolean {
        throw UnsupportedOperationException("matchesAny: nothing calls it, and no query of it is known")
    }

    override fun updateCounter(chatId: Long, messageId: Long, views: Long): Int {
        throw UnsupportedOperationException("updateCounter: nothing calls it, and no query of it is known")
    }

    override fun updateState(chatInternalId: Long, messageId: Long) {
        throw UnsupportedOperationException("updateState: nothing calls it, and no query of it is known")
    }

    override fun updateFlags(chatId: Long, clientMessageId: Long, messageId: Long, prevHistoryId: Long, historyId: Long, sequenceNumber: Long, authorId: String?, type: Int?, timestamp: Double, textWords: String?, type2: String?, customData: String?, revision: Long, viewsCounter: Long, viewsCounter2: String?): Int {
        throw UnsupportedOperationException("updateFlags: nothing calls it, and no query of it is known")
    }

    override fun updateByKey(chatId: Long, key: String, flag: Int?): Int {
        throw UnsupportedOperationException("updateByKey: nothing calls it, and no query of it is known")
    }

    override fun updateRow(chatId: Long, messageId: Long, timestamp: Long): Int {
        throw UnsupportedOperationException("updateRow: nothing calls it, and no query of it is known")
    }

    override fun updateTimestamp(chatId: Long, messageId: Long): Int {
        // Raises the chat's last_timestamp to the value passed as messageId and never lowers it; a
        // stored NULL counts as 0. A stored 100 with argument 90 stays 100, and a stored NULL with
        // argument 90 becomes 90. The changed count is 1 whenever the chat row exists, even if the
        // value stays the same.
        val _sql = "UPDATE chats SET last_timestamp = MAX(COALESCE(last_timestamp, 0), ?) WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, messageId)
                _stmt.bindLong(2, chatId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun updateWithOptional(chatId: Long, messageId: Long, key: String, value: Int?): Int {
        throw UnsupportedOperationException("updateWithOptional: nothing calls it, and no query of it is known")
    }

    override fun deleteChat(chatId: Long, messageId: Long): Int {
        // Deletes timeline rows whose msg_internal_id equals the chatId argument and whose history
        // id equals the messageId argument, and returns how many went.
        val _sql = "DELETE FROM messages_view WHERE msg_internal_id = ? AND message_history_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatId)
                _stmt.bindLong(2, messageId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insertFull(chatId: Long, messageId: Long): Int {
        throw UnsupportedOperationException("insertFull: nothing calls it, and no query of it is known")
    }

    override fun queryWithFilter(chatId: Long, messageId: Long): Int {
        throw UnsupportedOperationException("queryWithFilter: nothing calls it, and no query of it is known")
    }

    override fun insertRecord(chatId: Long, messageId: Long): Int {
        throw UnsupportedOperationException("insertRecord: nothing calls it, and no query of it is known")
    }

    override fun updateEntry(chatId: Long, messageId: Long, first: Long, second: Long, value: String, third: Long): Int {
        throw UnsupportedOperationException("updateEntry: nothing calls it, and no query of it is known")
    }

    override fun updateTexts(chatId: Long, messageId: Long, version: Long, value1: String, value2: String, value3: String, value4: String, value5: String, value6: String): Int {
        throw UnsupportedOperationException("updateTexts: nothing calls it, and no query of it is known")
    }

    override fun clearAll() {
        throw UnsupportedOperationException("clearAll: nothing calls it, and no query of it is known")
    }

    override fun deleteById(userId: String) {
        throw UnsupportedOperationException("deleteById: nothing calls it, and no query of it is known")
    }

    override fun updateWithOptional(messageInternalId: Long, data: String?, dataType: Int?): Int {
        // Sets data and data_type on every row with this message internal id. A null argument
        // writes NULL rather than keeping the old value.
        val _sql = "UPDATE messages SET data = ?, data_type = ? WHERE msg_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (data == null) _stmt.bindNull(1) else _stmt.bindText(1, data!!)
                if (dataType == null) _stmt.bindNull(2) else _stmt.bindLong(2, dataType!!.toLong())
                _stmt.bindLong(3, messageInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun countUnread(chatInternalId: Long, messageInternalId: Long): Int {
        // Counts the chat's rows whose msg_internal_id is strictly greater than the given one.
        // Stored ids 4, 7 and 9 with argument 4 give 2.
        val _sql = "SELECT COUNT(*) FROM messages WHERE chat_internal_id = ? AND msg_internal_id > ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, messageInternalId)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteByThread(messageInternalId: Long, threadId: Long): Int {
        // Deletes rows matching the message internal id, with threadId compared against
        // chat_internal_id.
        val _sql = "DELETE FROM messages WHERE msg_internal_id = ? AND chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, messageInternalId)
                _stmt.bindLong(2, threadId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insertRecord(chatInternalId: Long, messageInternalId: Long, messageHistoryId: Long, messageSequenceNumber: Long, messageId: String, messageVersion: Long): Int {
        // INSERT OR IGNORE skips a row that would break a key or unique constraint. The result is
        // 1 when the row was inserted and 0 when it was skipped.
        val _sql = "INSERT OR IGNORE INTO messages (chat_internal_id, msg_internal_id, message_history_id, message_sequence_number, message_id, message_version) VALUES (?, ?, ?, ?, ?, ?)"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, messageInternalId)
                _stmt.bindLong(3, messageHistoryId)
                _stmt.bindLong(4, messageSequenceNumber)
                _stmt.bindText(5, messageId)
                _stmt.bindLong(6, messageVersion)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insertWithFields(internalId: Long, oldHistoryId: Long, newHistoryId: Long, newVersion: String?, newData: String?, newPayload: String?, newFlags: String?, newCounters: String?, newReactions: String?): Int {
        // An UPDATE that moves the message at oldHistoryId in the chat to newHistoryId and
        // rewrites the other fields. newCounters goes to views_count and newReactions to
        // reply_data. Null arguments write NULL.
        val _sql = "UPDATE messages SET message_history_id = ?, message_version = ?, data = ?, custom_payload = ?, flags = ?, views_count = ?, reply_data = ? WHERE chat_internal_id = ? AND message_history_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, newHistoryId)
                if (newVersion == null) _stmt.bindNull(2) else _stmt.bindText(2, newVersion!!)
                if (newData == null) _stmt.bindNull(3) else _stmt.bindText(3, newData!!)
                if (newPayload == null) _stmt.bindNull(4) else _stmt.bindText(4, newPayload!!)
                if (newFlags == null) _stmt.bindNull(5) else _stmt.bindText(5, newFlags!!)
                if (newCounters == null) _stmt.bindNull(6) else _stmt.bindText(6, newCounters!!)
                if (newReactions == null) _stmt.bindNull(7) else _stmt.bindText(7, newReactions!!)
                _stmt.bindLong(8, internalId)
                _stmt.bindLong(9, oldHistoryId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun findRefs(chatInternalId: Long, timestamp: Long): List<MessagesViewEntity.OriginalMessageRef> {
        // Forward sources of the chat's timeline row whose history id equals the timestamp
        // argument. Rows missing either source column are filtered out by SQL.
        val _sql = "SELECT original_message_chat_id, original_message_history_id FROM messages_view WHERE chat_internal_id = ? AND message_history_id = ? AND original_message_chat_id IS NOT NULL AND original_message_history_id IS NOT NULL"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, timestamp)
                val _result = mutableListOf<MessagesViewEntity.OriginalMessageRef>()
                while (_stmt.step()) {
                    _result.add(readOriginalMessageRef(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteById(internalId: Long, oldHistoryId: Long): Int {
        // Deletes the chat's message with exactly this history id, returning 0 or the number
        // removed.
        val _sql = "DELETE FROM messages WHERE chat_internal_id = ? AND message_history_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, internalId)
                _stmt.bindLong(2, oldHistoryId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getMaxId(chatInternalId: Long, bound: Long): Long? {
        // The largest history id in the chat strictly below bound. With ids 5, 8 and 12 stored and
        // bound 12, the result is 8. When nothing lies below, MAX returns one NULL row, which maps
        // to null.
        val _sql = "SELECT MAX(message_history_id) FROM messages WHERE chat_internal_id = ? AND message_history_id < ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, bound)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /** The chat's timeline rows, newest first (the timeline's position 0 is its latest message). */
    override fun queryAll(threadId: Long): Cursor {
        // threadId is bound to chat_internal_id. There is no limit, so the cursor covers every
        // timeline row of that chat.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? ORDER BY message_history_id DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            _statement.bindLong(1, threadId)
        }
        return __db.query(_statement)
    }

    override fun queryRange(threadId: Long, messageHistoryId: Long): Cursor {
        // Rows from messageHistoryId inclusive upward, oldest first.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id >= ? ORDER BY message_history_id"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        run {
            _statement.bindLong(1, threadId)
            _statement.bindLong(2, messageHistoryId)
        }
        return __db.query(_statement)
    }

    override fun queryPage(threadId: Long, messageHistoryId: Long, limit: Int): Cursor {
        // Rows strictly below messageHistoryId, newest first, at most limit of them. With ids 1 to
        // 10 stored, messageHistoryId 8 and limit 3 give 7, 6 and 5.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id < ? ORDER BY message_history_id DESC LIMIT ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        run {
            _statement.bindLong(1, threadId)
            _statement.bindLong(2, messageHistoryId)
            _statement.bindLong(3, limit.toLong())
        }
        return __db.query(_statement)
    }

    override fun queryPageAfter(threadId: Long, messageHistoryId: Long, limit: Int, extensionLimit: Long): Cursor {
        // Like queryPage but also strictly above extensionLimit, so the window is open at both
        // ends. Ids 1 to 10 with messageHistoryId 8, extensionLimit 5 and limit 10 give 7 and 6.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id < ? AND message_history_id > ? ORDER BY message_history_id DESC LIMIT ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 4)
        run {
            _statement.bindLong(1, threadId)
            _statement.bindLong(2, messageHistoryId)
            _statement.bindLong(3, extensionLimit)
            _statement.bindLong(4, limit.toLong())
        }
        return __db.query(_statement)
    }

    override fun queryFiltered(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, originReply: Boolean): Cursor {
        // BETWEEN includes both ends. The bound flag is the left side of the OR: 1 lets every row
        // through, while 0 keeps only rows whose host_message_history_id is NULL.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id BETWEEN ? AND ? AND (? OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 5)
        run {
            _statement.bindLong(1, threadId)
            _statement.bindLong(2, messageInternalId)
            _statement.bindLong(3, messageHistoryId)
            _statement.bindLong(4, if (originReply) 1L else 0L)
            _statement.bindLong(5, limit.toLong())
        }
        return __db.query(_statement)
    }

    override fun queryByIds(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, types: IntArray, originReply: Boolean): Cursor {
        // Builds the SQL at run time because the IN list needs one placeholder per type. For types
        // [1, 4], the text holds data_type IN (?,?) and takes 7 arguments. An empty array gives IN
        // (), which SQLite accepts and which matches no row.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM messages_view WHERE chat_internal_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND message_history_id BETWEEN ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND data_type IN (")
        appendPlaceholders(_stringBuilder, types.size)
        _stringBuilder.append(") AND (")
        _stringBuilder.append("?")
        _stringBuilder.append(" OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT ")
        _stringBuilder.append("?")
        val _sql = _stringBuilder.toString()
        // Five fixed placeholders plus one per type, and the count must match the text built
        // above.
        val _statement = RoomSQLiteQuery.acquire(_sql, 5 + types.size * 1)
        run {
            var _argIndex = 1
            // Binding order follows the text exactly: chat, low bound, high bound, the types, the
            // flag, then the limit.
            _statement.bindLong(_argIndex, threadId)
            _argIndex++
            _statement.bindLong(_argIndex, messageInternalId)
            _argIndex++
            _statement.bindLong(_argIndex, messageHistoryId)
            _argIndex++
            for (_item in types) {
                _statement.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }
            _statement.bindLong(_argIndex, if (originReply) 1L else 0L)
            _argIndex++
            _statement.bindLong(_argIndex, limit.toLong())
            _argIndex++
        }
        return __db.query(_statement)
    }

    override fun queryFilteredWithLimit(threadId: Long, messageInternalId: Long, messageHistoryId: Long, limit: Int, extensionLimit: Long, originReply: Boolean): Cursor {
        // Same as queryFiltered with an added strict lower bound on extensionLimit, so the
        // effective low end is the larger of messageInternalId (inclusive) and extensionLimit
        // (exclusive).
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id BETWEEN ? AND ? AND message_history_id > ? AND (? OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 6)
        run {
            _statement.bindLong(1, threadId)
            _statement.bindLong(2, messageInternalId)
            _statement.bindLong(3, messageHistoryId)
            _statement.bindLong(4, extensionLimit)
            _statement.bindLong(5, if (originReply) 1L else 0L)
            _statement.bindLong(6, limit.toLong())
        }
        return __db.query(_statement)
    }

    override fun queryBetween(threadId: Long, messageInternalId: Long, limit: Long): Cursor {
        // Rows strictly after the id passed as messageInternalId, oldest first, at most limit of
        // them.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id > ? ORDER BY message_history_id LIMIT ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        run {
            _statement.bindLong(1, threadId)
            _statement.bindLong(2, messageInternalId)
            _statement.bindLong(3, limit)
        }
        return __db.query(_statement)
    }

    override fun queryFrom(threadId: Long, messageInternalId: Long, limit: Long, localReply: Int): Cursor {
        // Here the flag is tested as ? = 0, the opposite sense of the Boolean queries. localReply
        // 0 lets every row through, and any other value keeps only rows without a
        // host_message_history_id.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id < ? AND (? = 0 OR host_message_history_id IS NULL) ORDER BY message_history_id DESC LIMIT ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 4)
        run {
            _statement.bindLong(1, threadId)
            _statement.bindLong(2, messageInternalId)
            _statement.bindLong(3, localReply.toLong())
            _statement.bindLong(4, limit)
        }
        return __db.query(_statement)
    }

    override fun queryByTypes(threadId: Long, messageHistoryIds: List<Long>, localReply: Boolean): Cursor {
        // Rows whose history id appears in the list, ascending, filtered by the same OR flag as
        // queryFiltered. Two fixed placeholders plus one per id; an empty list matches nothing.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM messages_view WHERE chat_internal_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND message_history_id IN (")
        appendPlaceholders(_stringBuilder, messageHistoryIds.size)
        _stringBuilder.append(") AND (")
        _stringBuilder.append("?")
        _stringBuilder.append(" OR host_message_history_id IS NULL) ORDER BY message_history_id")
        val _sql = _stringBuilder.toString()
        val _statement = RoomSQLiteQuery.acquire(_sql, 2 + messageHistoryIds.size * 1)
        run {
            var _argIndex = 1
            _statement.bindLong(_argIndex, threadId)
            _argIndex++
            for (_item in messageHistoryIds) {
                _statement.bindLong(_argIndex, _item)
                _argIndex++
            }
            // The flag placeholder comes after the IN list in the text, so it is bound after every
            // id.
            _statement.bindLong(_argIndex, if (localReply) 1L else 0L)
            _argIndex++
        }
        return __db.query(_statement)
    }

    override fun queryByChatKey(chatId: String, threadId: Long): Cursor {
        // Looks the row up by the chat's string id rather than its internal id, with threadId
        // matched against message_history_id.
        val _sql = "SELECT * FROM messages_view WHERE chat_id = ? AND message_history_id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        run {
            _statement.bindString(1, chatId)
            _statement.bindLong(2, threadId)
        }
        return __db.query(_statement)
    }

    override fun queryLast(chatInternalId: Long, threadId: Long): Cursor {
        // Every row after the given history id, oldest first, with no limit.
        val _sql = "SELECT * FROM messages_view WHERE chat_internal_id = ? AND message_history_id > ? ORDER BY message_history_id"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        run {
            _statement.bindLong(1, chatInternalId)
            _statement.bindLong(2, threadId)
        }
        return __db.query(_statement)
    }

    override fun updateFlags(chatInternalId: Long, messageHistoryId: Long): Int {
        // Runs no write: it is a read-only count of the chat's rows with history id up to and
        // including messageHistoryId. With ids 2, 4 and 9 stored and messageHistoryId 4, the
        // result is 2.
        val _sql = "SELECT COUNT(*) FROM messages WHERE chat_internal_id = ? AND message_history_id <= ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, messageHistoryId)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insertFull(messageInternalId: Long, messageHistoryId: Long, prevHistoryId: Long, messageSequenceNumber: Long, versionId: Long, flags: Long, messageData: String, dataType: Int?, time: Double, payload: String?, extra: String?, author: String, views: Long, forwardGroupId: Long, sourceHistoryId: String?): Int {
        // Rewrites every field of the rows with this message internal id. forwardGroupId is stored
        // in forwards_count and sourceHistoryId in original_message_chat_id. A null dataType,
        // payload, extra or sourceHistoryId writes NULL.
        val _sql = "UPDATE messages SET message_history_id = ?, message_prev_history_id = ?, message_sequence_number = ?, message_version = ?, flags = ?, data = ?, data_type = ?, time = ?, custom_payload = ?, reply_data = ?, author = ?, views_count = ?, forwards_count = ?, original_message_chat_id = ? WHERE msg_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, messageHistoryId)
                _stmt.bindLong(2, prevHistoryId)
                _stmt.bindLong(3, messageSequenceNumber)
                _stmt.bindLong(4, versionId)
                _stmt.bindLong(5, flags)
                _stmt.bindText(6, messageData)
                if (dataType == null) _stmt.bindNull(7) else _stmt.bindLong(7, dataType!!.toLong())
                _stmt.bindDouble(8, time.toDouble())
                if (payload == null) _stmt.bindNull(9) else _stmt.bindText(9, payload!!)
                if (extra == null) _stmt.bindNull(10) else _stmt.bindText(10, extra!!)
                _stmt.bindText(11, author)
                _stmt.bindLong(12, views)
                _stmt.bindLong(13, forwardGroupId)
                if (sourceHistoryId == null) _stmt.bindNull(14) else _stmt.bindText(14, sourceHistoryId!!)
                _stmt.bindLong(15, messageInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteOlderThan(chatInternalId: Long, messageInternalId: Long, time: Long): Int {
        // Deletes the message only when its stored time is below the given bound. SQLite compares
        // the floating-point time with the integer bound numerically.
        val _sql = "DELETE FROM messages WHERE chat_internal_id = ? AND msg_internal_id = ? AND time < ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, messageInternalId)
                _stmt.bindLong(3, time)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override fun markRead(hostChatId: String, timestamps: List<Long>, lastSeenHistoryId: Int): Boolean {
        throw UnsupportedOperationException("markRead: no per-message read mark is stored (no table of the schema holds one)")
    }

    /**
     * The query already excludes NULL source columns, so the "" and 0 defaults apply only when a
     * column is missing from the result.
     */
    private fun readOriginalMessageRef(_stmt: SQLiteStatement): MessagesViewEntity.OriginalMessageRef {
        val _indexOriginalMessageChatId = columnIndexOf(_stmt, "originalMessageChatId", "original_message_chat_id")
        val _indexOriginalMessageHistoryId = columnIndexOf(_stmt, "originalMessageHistoryId", "original_message_history_id")
        return MessagesViewEntity.OriginalMessageRef(
            originalMessageChatId = if (_indexOriginalMessageChatId < 0 || _stmt.isNull(_indexOriginalMessageChatId)) "" else _stmt.getText(_indexOriginalMessageChatId),
            originalMessageHistoryId = if (_indexOriginalMessageHistoryId < 0 || _stmt.isNull(_indexOriginalMessageHistoryId)) 0L else _stmt.getLong(_indexOriginalMessageHistoryId),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // Returns the first column whose name matches either spelling, or -1. The function is private
    // to this file.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}

/** One "?" for each of [count] values of an IN list, comma separated. */
private fun appendPlaceholders(builder: StringBuilder, count: Int) {
    // Appends count comma-separated placeholders. A count of 3 appends ?,?,? and a count of 0
    // appends nothing.
    for (i in 0 until count) {
        if (i > 0) builder.append(",")
        builder.append("?")
    }
}
