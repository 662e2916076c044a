/*
 * Implements the chat_muting table on Room: it deletes a chat's row, loads it as a
 * ChatMutingsEntity, finds the lowest version and inserts a new row. Each override runs a
 * companion helper through performBlocking. Reads are read-only without a transaction, while clear
 * and insertMuting each run in their own write transaction. The parent's setMuting therefore
 * performs two separate transactions, one per call. Every helper closes its prepared statement in
 * finally.
 */
package com.yandex.messaging.core.db.bucket

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class ChatMutingsDaoImpl(
    database: RoomDatabase
) : ChatMutingsDao() {

    private val __db: RoomDatabase = database

    override fun clear(chatId: String) {
        performBlocking(__db, false, true, { _connection ->
            ChatMutingsDaoImpl.clear_consumeAsFlow_1(chatId, _connection)
        }
        )
    }

    override fun getChatMuting(chatId: String): ChatMutingsEntity? {
        return performBlocking(__db, true, false, { _connection ->
            ChatMutingsDaoImpl.getChatMuting_consumeAsFlow_1(chatId, _connection)
        }
        )
    }

    override fun getMinVersion(): Long? {
        return performBlocking(__db, true, false, { _connection ->
            ChatMutingsDaoImpl.getMinVersion_consumeAsFlow_1(_connection)
        }
        )
    }

    override fun insertMuting(
        chatId: String,
        mute: Boolean,
        muteMentions: Boolean,
        version: Long?
    ): Long {
        return performBlocking(__db, false, true, { _connection ->
            ChatMutingsDaoImpl.insertMuting_consumeAsFlow_1(chatId, mute, muteMentions, version, _connection)
        }
        )
    }

    companion object {
        private fun clear_consumeAsFlow_1(chatId: String, __connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM chat_muting WHERE chat_id = ?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, chatId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        fun emptyItems(): List<Nothing> {
            return emptyList()
        }

        private fun getChatMuting_consumeAsFlow_1(chatId: String, __connection: SQLiteConnection): ChatMutingsEntity? {
            // SELECT * is read by column name rather than by position, so getColumnIndexOrThrow
            // fails fast if any of the four expected columns is missing from the result.
            val _sql: String = "SELECT * FROM chat_muting WHERE chat_id = ?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, chatId)
                val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
                val _cursorIndexOfMute: Int = getColumnIndexOrThrow(_stmt, "mute")
                val _cursorIndexOfMuteMentions: Int = getColumnIndexOrThrow(_stmt, "mute_mentions")
                val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _result: ChatMutingsEntity?
                if (_stmt.step()) {
                    val _tmpChatId: String
                    _tmpChatId = _stmt.getText(_cursorIndexOfChatId)
                    val _tmpMute: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers, and any non-zero value reads as true, so 1
                    // becomes true and 0 becomes false.
                    _tmp = _stmt.getLong(_cursorIndexOfMute).toInt()
                    _tmpMute = _tmp != 0
                    val _tmpMuteMentions: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfMuteMentions).toInt()
                    _tmpMuteMentions = _tmp_1 != 0
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_cursorIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_cursorIndexOfVersion)
                    }
                    _result = ChatMutingsEntity(_tmpChatId, _tmpMute, _tmpMuteMentions, _tmpVersion)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun getMinVersion_consumeAsFlow_1(__connection: SQLiteConnection): Long? {
            // MIN ignores NULL versions, and on an empty table or one with only NULL versions it
            // still returns a single row holding NULL.
            val _sql: String = "SELECT MIN(version) FROM chat_muting"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step() && !_stmt.isNull(0)) {
                    val _tmp: Long
                    _tmp = _stmt.getLong(0)
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun insertMuting_consumeAsFlow_1(chatId: String, mute: Boolean, muteMentions: Boolean, version: Long?, __connection: SQLiteConnection): Long {
            // No column list is given, so the four values are bound in the table's declared column
            // order and must match it.
            val _sql: String = "INSERT INTO chat_muting VALUES (?, ?, ?, ?)"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, chatId)
                _argIndex = 2
                val _tmp: Int
                // true is written as 1 and false as 0, the encoding the reader decodes with != 0.
                _tmp = if (mute) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 3
                val _tmp_1: Int
                _tmp_1 = if (muteMentions) 1 else 0
                _stmt.bindLong(_argIndex, _tmp_1.toLong())
                _argIndex = 4
                // A null version is written as SQL NULL, which getMinVersion then skips.
                if (version == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, version)
                }
                _stmt.step()
                // Returns the rowid of the inserted row as reported for this connection.
                return getLastInsertedRowId(__connection)
            } finally {
                _stmt.close()
            }
        }
    }
}
