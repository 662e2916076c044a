/*
 * Implements the index lookups by hand on Room's connection API. Each method prepares its SQL,
 * binds arguments by 1-based position, steps once and reads column 0 of the single result row,
 * then closes the statement in finally even when binding or stepping throws. performBlocking runs
 * read-only, outside a transaction, and blocks the calling thread.
 */
package com.yandex.messaging.core.db.messages

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The messages' index lookups, on Room.
 */
class MessagesIndexDaoImpl(private val __db: RoomDatabase) : MessagesIndexDao {
    override fun exists(chatInternalId: Long, messageId: String): Boolean {
        val _sql = "SELECT EXISTS(SELECT 1 FROM messages WHERE chat_internal_id = ? AND message_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindText(2, messageId)
                // EXISTS yields 1 or 0, so any non-zero value means a match; no row at all reads
                // as false.
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    override fun hasTimestamp(chatInternalId: Long, timestamp: Long): Boolean {
        val _sql = "SELECT EXISTS(SELECT 1 FROM messages WHERE chat_internal_id = ? AND message_history_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, timestamp)
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    override fun findFirstFrom(chatInternalId: Long, timestamp: Long): Long? {
        val _sql = "SELECT MIN(message_history_id) FROM messages WHERE chat_internal_id = ? AND message_history_id >= ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, timestamp)
                // With no stored value at or after timestamp, MIN gives NULL, which is checked
                // before getLong and returned as null; for stored values 10, 20, 30 and timestamp
                // 15 the result is 20.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getPosition(chatInternalId: Long, messageId: String): Int {
        val _sql = "SELECT COUNT(*) FROM messages WHERE chat_internal_id = ? AND message_history_id <= (SELECT message_history_id FROM messages WHERE chat_internal_id = ? AND message_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                // chatInternalId is bound twice because the outer count and the subquery each have
                // a placeholder. History ids 10, 20, 30 with the message at 20 give 2, a 1-based
                // rank. An unknown messageId makes the subquery NULL, so the count is 0.
                _stmt.bindLong(2, chatInternalId)
                _stmt.bindText(3, messageId)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }
}
