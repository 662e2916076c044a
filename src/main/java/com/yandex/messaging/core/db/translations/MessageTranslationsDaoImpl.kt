/*
 * Stores and looks up message translations in message_translations through Room. Inserts go
 * through MessageTranslationsInsertAdapter and return the new row id. Lookups match one row on
 * chat, history id, version and target language. Three deletes remove rows for a whole chat, for a
 * bounded history window, or for everything up to a history id. Writes run in a performBlocking
 * write transaction and reads run read-only. Each delete reports how many rows it removed, and
 * each prepared statement is closed in a finally block.
 */
package com.yandex.messaging.core.db.translations

import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter

class MessageTranslationsDaoImpl(private val database: RoomDatabase) : TranslationsDao {
    private val insertAdapter: EntityInsertAdapter<MessageTranslationsEntity> = MessageTranslationsInsertAdapter()

    override fun insert(entity: MessageTranslationsEntity): Long {
        // insertAndReturnId returns the rowid of the inserted row; when the entity's rowId is
        // null, the adapter binds NULL for row_id.
        return performBlocking(database, false, true) { _connection ->
            this@MessageTranslationsDaoImpl.insertAdapter.insertAndReturnId(_connection, entity)
        }
    }

    override fun get(
        chatInternalId: Long,
        messageHistoryId: Long,
        version: Long,
        lang: String,
    ): MessageTranslationsEntity? {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String = "\n        SELECT * FROM message_translations\n        WHERE chat_internal_id=?\n            AND message_history_id=?\n            AND version=?\n            AND translated_lang=?\n        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatInternalId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, messageHistoryId)
                _argIndex = 3
                _stmt.bindLong(_argIndex, version)
                _argIndex = 4
                _stmt.bindText(_argIndex, lang)
                // Column indexes are resolved by name before stepping, so a result that lacks any
                // of these columns throws instead of reading a wrong column; with SELECT *, the
                // positions follow the table.
                val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
                val _columnIndexOfChatInternalId: Int = getColumnIndexOrThrow(_stmt, "chat_internal_id")
                val _columnIndexOfMessageHistoryId: Int = getColumnIndexOrThrow(_stmt, "message_history_id")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfOriginalLang: Int = getColumnIndexOrThrow(_stmt, "original_lang")
                val _columnIndexOfTranslatedLang: Int = getColumnIndexOrThrow(_stmt, "translated_lang")
                val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translated_text")
                val _columnIndexOfTranslatedSuggests: Int = getColumnIndexOrThrow(_stmt, "translated_suggests")
                // Only the first matching row is mapped, and no match gives null; row_id and
                // translated_suggests are null-checked, while the other columns are read directly
                // as non-null values.
                val _result: MessageTranslationsEntity?
                if (_stmt.step()) {
                    val _tmpRowId: Long?
                    if (_stmt.isNull(_columnIndexOfRowId)) {
                        _tmpRowId = null
                    } else {
                        _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
                    }
                    val _tmpChatInternalId: Long
                    _tmpChatInternalId = _stmt.getLong(_columnIndexOfChatInternalId)
                    val _tmpMessageHistoryId: Long
                    _tmpMessageHistoryId = _stmt.getLong(_columnIndexOfMessageHistoryId)
                    val _tmpVersion: Long
                    _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    val _tmpOriginalLang: String
                    _tmpOriginalLang = _stmt.getText(_columnIndexOfOriginalLang)
                    val _tmpTranslatedLang: String
                    _tmpTranslatedLang = _stmt.getText(_columnIndexOfTranslatedLang)
                    val _tmpTranslatedText: String
                    _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
                    val _tmpTranslatedSuggests: String?
                    if (_stmt.isNull(_columnIndexOfTranslatedSuggests)) {
                        _tmpTranslatedSuggests = null
                    } else {
                        _tmpTranslatedSuggests = _stmt.getText(_columnIndexOfTranslatedSuggests)
                    }
                    _result = MessageTranslationsEntity(_tmpRowId, _tmpChatInternalId, _tmpMessageHistoryId, _tmpVersion, _tmpOriginalLang, _tmpTranslatedLang, _tmpTranslatedText, _tmpTranslatedSuggests)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteByChat(chatInternalId: Long): Int {
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "\n        DELETE FROM message_translations\n        WHERE chat_internal_id=?\n        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatInternalId)
                _stmt.step()
                val _result: Int
                // Reports how many rows the DELETE removed, which is 0 when the chat has no
                // translations.
                _result = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteBeforeHistory(chatInternalId: Long, messageHistoryId: Long): Int {
        // Only the last 1000 history ids up to messageHistoryId are removed
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "\n        DELETE FROM message_translations\n        WHERE chat_internal_id=?\n            AND message_history_id<=? AND message_history_id>=?-999\n        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatInternalId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, messageHistoryId)
                // The same id fills both bounds and SQL subtracts 999, so 5000 deletes ids 4001
                // through 5000 inclusive; for 500, the window runs from -499 up to 500.
                _argIndex = 3
                _stmt.bindLong(_argIndex, messageHistoryId)
                _stmt.step()
                val _result: Int
                _result = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteUpToHistory(chatInternalId: Long, messageHistoryId: Long): Int {
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "\n        DELETE FROM message_translations\n        WHERE chat_internal_id=? AND message_history_id<=?\n        "
            // Unlike deleteBeforeHistory, this has no lower bound: every row of the chat with
            // message_history_id up to and including the given id is removed.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatInternalId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, messageHistoryId)
                _stmt.step()
                val _result: Int
                _result = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun emptyList(): List<Any> = kotlin.collections.emptyList()
    }
}
