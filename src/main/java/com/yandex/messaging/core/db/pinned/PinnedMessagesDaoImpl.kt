/*
 * Tracks, for each chat internal id, a pinned message timestamp and when pinning last changed,
 * through Room's blocking calls. Both reads are read-only queries that always yield a value
 * instead of null. Insert replaces a conflicting row inside a write transaction.
 */
package com.yandex.messaging.core.db.pinned

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The chats' pinned messages, on Room.
 */
class PinnedMessagesDaoImpl(private val __db: RoomDatabase) : PinnedMessagesDao {
    override fun getLastTimestamp(chatInternalId: Long): Long {
        // The UNION adds a constant 0, and the largest value is taken. With 1500 stored, the
        // candidates are 1500 and 0, giving 1500. With no row, only 0 remains, and a negative
        // stored value also yields 0.
        val _sql = "SELECT timestamp FROM pinned_messages WHERE chat_internal_id = ? UNION SELECT 0 ORDER BY 1 DESC LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            } finally {
                _stmt.close()
            }
        }
    }

    override fun hasRecentAction(chatInternalId: Long, lastActionTimestamp: Long): Boolean {
        val _sql = "SELECT count(chat_internal_id) FROM pinned_messages WHERE chat_internal_id = ? AND last_action_timestamp >= ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindLong(2, lastActionTimestamp)
                // count() always returns one row, so the result is true exactly when the chat has
                // a row whose last_action_timestamp is at or after the argument. For example,
                // stored 200 with argument 150 gives count 1, so true.
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insert(pinned: PinnedMessagesEntity): Long {
        val _sql = "INSERT OR REPLACE INTO `pinned_messages` (`chat_internal_id`,`timestamp`,`last_action_timestamp`) VALUES (?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            for (_entity in listOf(pinned)) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindLong(1, _entity.chatInternalId)
                    _stmt.bindLong(2, _entity.timestamp)
                    _stmt.bindLong(3, _entity.lastActionTimestamp)
                    _stmt.step()
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            _rowId
        }
    }
}
