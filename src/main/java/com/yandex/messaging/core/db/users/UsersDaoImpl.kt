/*
 * Each cursor query acquires a RoomSQLiteQuery sized to the SQL's placeholders, binds the
 * arguments by position and hands it to the database, which returns an open cursor for the caller
 * to close. Only exists runs blocking on a connection and closes its own statement.
 */
package com.yandex.messaging.core.db.users

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The users' rows as cursors, their search and lookups, on Room.
 */
class UsersDaoImpl(private val __db: RoomDatabase) : UsersDao {
    override fun allCursor(): Cursor {
        val _sql = "SELECT * FROM users ORDER BY shown_name"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    override fun allUsersCursor(): Cursor {
        // Leaves out robots, fake and deleted users, which allCursor keeps.
        val _sql = "SELECT * FROM users WHERE robot = 0 AND is_fake = 0 AND deleted = 0 ORDER BY shown_name"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    override fun chatUsersCursor(chatInternalId: Long): Cursor {
        // Only users with a members row for the chat are returned, in the chat's own sort_order
        // rather than by name.
        val _sql = "SELECT users.* FROM users JOIN members ON members.user_id = users.user_id WHERE members.internal_chat_id = ? ORDER BY members.sort_order"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            _statement.bindLong(1, chatInternalId)
        }
        return __db.query(_statement)
    }

    override fun search(query: String): Cursor {
        // Substring match: query "an" finds search key "ivan", an empty query matches every row,
        // and a % or _ in the query acts as a wildcard.
        val _sql = "SELECT * FROM users WHERE user_search_key LIKE '%' || ? || '%' ORDER BY shown_name"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            _statement.bindString(1, query)
        }
        return __db.query(_statement)
    }

    override fun searchChatUsers(chatInternalId: Long, query: String): Cursor {
        val _sql = "SELECT users.* FROM users JOIN members ON members.user_id = users.user_id WHERE members.internal_chat_id = ? AND users.user_search_key LIKE '%' || ? || '%' ORDER BY members.sort_order"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        run {
            _statement.bindLong(1, chatInternalId)
            _statement.bindString(2, query)
        }
        return __db.query(_statement)
    }

    override fun searchChats(query: String): Cursor {
        // Reads only four columns of non-hidden chats, the most recent sort_time first.
        val _sql = "SELECT chat_internal_id, chat_id, display_name, addressee_id FROM chats_view WHERE is_hidden = 0 AND display_name LIKE '%' || ? || '%' ORDER BY sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            _statement.bindString(1, query)
        }
        return __db.query(_statement)
    }

    override fun exists(guid: String): Boolean {
        val _sql = "SELECT EXISTS(SELECT 1 FROM users WHERE user_id = ?)"
        // Read-only and outside a transaction; the caller's thread waits for the answer.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, guid)
                // EXISTS always yields one row holding 0 or 1; a missing row still reads as false.
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                _stmt.close()
            }
        }
    }
}
