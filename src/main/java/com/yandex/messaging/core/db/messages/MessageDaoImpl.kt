/*
 * Implements MessageDao over Room's blocking connection API. Each method prepares one read-only
 * statement, binds the arguments in placeholder order and closes the statement in finally. Rows of
 * the messages table are decoded by readMessagesEntity, which finds columns by name through this
 * file's columnIndexOf.
 */
package com.yandex.messaging.core.db.messages

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * Single stored messages and their counts, on Room.
 */
class MessageDaoImpl(private val __db: RoomDatabase) : MessageDao {
    /**
     * The range is open at threadId and closed at messageHistoryId. With history ids 3, 5 and 8
     * stored, threadId 3 and messageHistoryId 8 count 5 and 8, giving 2.
     */
    override fun countByChat(chatInternalId: Long, threadId: Long, messageHistoryId: Long): Int {
        val _sql = "SELECT COUNT(*) FROM messages WHERE chat_internal_id = ? AND message_history_id > ? AND message_history_id <= ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, threadId)
                _stmt.bindLong(3, messageHistoryId)
                // COUNT(*) always produces one row, so the 0 branch only covers a step that finds
                // no row.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The message with this history id in the chat, or null. Only the first matching row is read.
     */
    override fun findMessage(chatInternalId: Long, messageHistoryId: Long): MessagesEntity? {
        val _sql = "SELECT * FROM messages WHERE chat_internal_id = ? AND message_history_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, messageHistoryId)
                if (_stmt.step()) readMessagesEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Total rows in messages across all chats, narrowed from a 64-bit count to Int.
     */
    override fun messagesCount(): Int {
        val _sql = "SELECT COUNT(*) FROM messages"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Columns are located by name, so the column order of SELECT * does not matter. A missing or
     * NULL column falls back to null for the nullable fields (rowId, messageId, data,
     * customPayload, replyData, notificationMeta), 0 or 0.0 for numbers, and "" for author.
     */
    private fun readMessagesEntity(_stmt: SQLiteStatement): MessagesEntity {
        val _indexRowId = columnIndexOf(_stmt, "rowId", "row_id")
        val _indexChatInternalId = columnIndexOf(_stmt, "chatInternalId", "chat_internal_id")
        val _indexMessageHistoryId = columnIndexOf(_stmt, "messageHistoryId", "message_history_id")
        // The stored column is message_sequence_number, while the property is messageSeqNumber.
        val _indexMessageSeqNumber = columnIndexOf(_stmt, "messageSeqNumber", "message_sequence_number")
        val _indexMessagePrevHistoryId = columnIndexOf(_stmt, "messagePrevHistoryId", "message_prev_history_id")
        val _indexMsgInternalId = columnIndexOf(_stmt, "msgInternalId", "msg_internal_id")
        val _indexFlags = columnIndexOf(_stmt, "flags", "flags")
        val _indexMessageId = columnIndexOf(_stmt, "messageId", "message_id")
        // time is read as a floating-point value, unlike the Long fields around it.
        val _indexTime = columnIndexOf(_stmt, "time", "time")
        val _indexAuthor = columnIndexOf(_stmt, "author", "author")
        val _indexData = columnIndexOf(_stmt, "data", "data")
        val _indexCustomPayload = columnIndexOf(_stmt, "customPayload", "custom_payload")
        val _indexReplyData = columnIndexOf(_stmt, "replyData", "reply_data")
        val _indexEditTime = columnIndexOf(_stmt, "editTime", "edit_time")
        val _indexViewsCount = columnIndexOf(_stmt, "viewsCount", "views_count")
        val _indexForwardsCount = columnIndexOf(_stmt, "forwardsCount", "forwards_count")
        val _indexNotificationMeta = columnIndexOf(_stmt, "notificationMeta", "notification_meta")
        return MessagesEntity(
            rowId = if (_indexRowId < 0 || _stmt.isNull(_indexRowId)) null else _stmt.getLong(_indexRowId),
            chatInternalId = if (_indexChatInternalId < 0 || _stmt.isNull(_indexChatInternalId)) 0L else _stmt.getLong(_indexChatInternalId),
            messageHistoryId = if (_indexMessageHistoryId < 0 || _stmt.isNull(_indexMessageHistoryId)) 0L else _stmt.getLong(_indexMessageHistoryId),
            messageSeqNumber = if (_indexMessageSeqNumber < 0 || _stmt.isNull(_indexMessageSeqNumber)) 0L else _stmt.getLong(_indexMessageSeqNumber),
            messagePrevHistoryId = if (_indexMessagePrevHistoryId < 0 || _stmt.isNull(_indexMessagePrevHistoryId)) 0L else _stmt.getLong(_indexMessagePrevHistoryId),
            msgInternalId = if (_indexMsgInternalId < 0 || _stmt.isNull(_indexMsgInternalId)) 0L else _stmt.getLong(_indexMsgInternalId),
            flags = if (_indexFlags < 0 || _stmt.isNull(_indexFlags)) 0L else _stmt.getLong(_indexFlags),
            messageId = if (_indexMessageId < 0 || _stmt.isNull(_indexMessageId)) null else _stmt.getText(_indexMessageId),
            time = if (_indexTime < 0 || _stmt.isNull(_indexTime)) 0.0 else _stmt.getDouble(_indexTime),
            author = if (_indexAuthor < 0 || _stmt.isNull(_indexAuthor)) "" else _stmt.getText(_indexAuthor),
            data = if (_indexData < 0 || _stmt.isNull(_indexData)) null else _stmt.getText(_indexData),
            customPayload = if (_indexCustomPayload < 0 || _stmt.isNull(_indexCustomPayload)) null else _stmt.getText(_indexCustomPayload),
            replyData = if (_indexReplyData < 0 || _stmt.isNull(_indexReplyData)) null else _stmt.getText(_indexReplyData),
            editTime = if (_indexEditTime < 0 || _stmt.isNull(_indexEditTime)) 0L else _stmt.getLong(_indexEditTime),
            viewsCount = if (_indexViewsCount < 0 || _stmt.isNull(_indexViewsCount)) 0L else _stmt.getLong(_indexViewsCount),
            forwardsCount = if (_indexForwardsCount < 0 || _stmt.isNull(_indexForwardsCount)) 0L else _stmt.getLong(_indexForwardsCount),
            notificationMeta = if (_indexNotificationMeta < 0 || _stmt.isNull(_indexNotificationMeta)) null else _stmt.getText(_indexNotificationMeta),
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
