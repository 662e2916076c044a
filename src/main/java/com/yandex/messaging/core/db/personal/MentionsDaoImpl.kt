/*
 * Counts mention rows for one chat, resolving its chat_id from chats by internal id, in one
 * read-only query.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The user's stored mentions, on Room.
 */
class MentionsDaoImpl(private val __db: RoomDatabase) : MentionsDao {
    override fun getUnreadCount(chatInternalId: Long): Int? {
        val _sql = "SELECT COUNT(*) FROM personal_mentions WHERE chat_id = (SELECT chat_id FROM chats WHERE chat_internal_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                // COUNT(*) always yields a row, so an unknown chatInternalId gives 0, not null:
                // the subquery is NULL and chat_id = NULL matches nothing.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
            } finally {
                _stmt.close()
            }
        }
    }
}
