/*
 * Keeps pinned_chats rows, each pairing a chat id with a sort position, through Room's blocking
 * connection calls. Reads run read-only without a transaction, while insert and deleteAll run in a
 * write transaction. The full list is sorted by chats_order, so the positions written by insert
 * decide the order callers see.
 */
package com.yandex.messaging.core.db.pinned

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import util.Assertions

/**
 * The pinned chats and their order, on Room.
 */
class PinnedChatsDaoImpl(private val __db: RoomDatabase) : PinnedChatsDao {
    override fun getAllChatIds(): Array<String>? {
        val _sql = "SELECT chat_id FROM pinned_chats ORDER BY chats_order ASC"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<String>()
                // Rows come out ascending by chats_order: chats A, B and C stored with orders 3, 1
                // and 2 come back as [B, C, A]. The result is always an array, empty when the
                // table has no rows and never null.
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result.toTypedArray()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getChatsOrder(chatId: String): Long? {
        val _sql = "SELECT chats_order FROM pinned_chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                // Null both when no row has this chat id and when its chats_order is NULL.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insert(chat: PinnedChatsEntity): Long {
        // If the new row conflicts with a stored one, the stored row is replaced instead of the
        // insert failing.
        val _sql = "INSERT OR REPLACE INTO `pinned_chats` (`chat_id`,`chats_order`) VALUES (?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            for (_entity in listOf(chat)) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindText(1, _entity.chatId)
                    _stmt.bindLong(2, _entity.chatsOrder)
                    _stmt.step()
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            _rowId
        }
    }

    override fun deleteAll(): Int {
        val _sql = "DELETE FROM pinned_chats"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                // The number of rows the DELETE removed, read on the same connection right after
                // the step; 0 on an empty table.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }
}
