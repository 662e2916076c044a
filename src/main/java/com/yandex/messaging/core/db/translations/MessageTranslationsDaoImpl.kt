package com.yandex.messaging.core.db.translations

import B2.d_2
import androidx.room.RoomDatabase
import app.query.l_2
import y2.i_2
import y2.j_2

class MessageTranslationsDaoImpl(private val database: RoomDatabase) : TranslationsDao {
    private val insertAdapter: l_2<MessageTranslationsEntity> = MessageTranslationsInsertAdapter()

    /**
     * Returns the value produced by the insert adapter. A duplicate key aborts because of INSERT
     * OR ABORT.
     */
    override fun insert(entity: MessageTranslationsEntity): Long {
        return y2.b_2.e(database, false, true) { _connection ->
            this@MessageTranslationsDaoImpl.insertAdapter.e(_connection, entity)
        }
    }

    /**
     * All four keys must match, including the exact version and target language. Otherwise the
     * result is null.
     */
    override fun get(
        chatInternalId: Long,
        messageHistoryId: Long,
        version: Long,
        lang: String,
    ): MessageTranslationsEntity? {
        return y2.b_2.e(database, true, false) { _connection ->
            val _sql: String = "\n        SELECT * FROM message_translations\n        WHERE chat_internal_id=?\n            AND message_history_id=?\n            AND version=?\n            AND translated_lang=?\n        "
            val _stmt: d_2 = _connection.B1(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.D(_argIndex, chatInternalId)
                _argIndex = 2
                _stmt.D(_argIndex, messageHistoryId)
                _argIndex = 3
                _stmt.D(_argIndex, version)
                _argIndex = 4
                _stmt.V1(_argIndex, lang)
                // Column indices are looked up by name, so the mapping does not depend on column
                // order in SELECT *.
                val _columnIndexOfRowId: Int = j_2.c(_stmt, "row_id")
                val _columnIndexOfChatInternalId: Int = j_2.c(_stmt, "chat_internal_id")
                val _columnIndexOfMessageHistoryId: Int = j_2.c(_stmt, "message_history_id")
                val _columnIndexOfVersion: Int = j_2.c(_stmt, "version")
                val _columnIndexOfOriginalLang: Int = j_2.c(_stmt, "original_lang")
                val _columnIndexOfTranslatedLang: Int = j_2.c(_stmt, "translated_lang")
                val _columnIndexOfTranslatedText: Int = j_2.c(_stmt, "translated_text")
                val _columnIndexOfTranslatedSuggests: Int = j_2.c(_stmt, "translated_suggests")
                val _result: MessageTranslationsEntity?
                if (_stmt.H()) {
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
                    // These text columns are read as non-null, matching the entity's non-null
                    // fields.
                    _tmpOriginalLang = _stmt.V2(_columnIndexOfOriginalLang)
                    val _tmpTranslatedLang: String
                    _tmpTranslatedLang = _stmt.V2(_columnIndexOfTranslatedLang)
                    val _tmpTranslatedText: String
                    _tmpTranslatedText = _stmt.V2(_columnIndexOfTranslatedText)
                    val _tmpTranslatedSuggests: String?
                    if (_stmt.isNull(_columnIndexOfTranslatedSuggests)) {
                        _tmpTranslatedSuggests = null
                    } else {
                        _tmpTranslatedSuggests = _stmt.V2(_columnIndexOfTranslatedSuggests)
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

    /**
     * Returns the number of rows deleted, which is 0 when the chat has none.
     */
    override fun deleteByChat(chatInternalId: Long): Int {
        return y2.b_2.e(database, false, true) { _connection ->
            val _sql: String = "\n        DELETE FROM message_translations\n        WHERE chat_internal_id=?\n        "
            val _stmt: d_2 = _connection.B1(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.D(_argIndex, chatInternalId)
                _stmt.H()
                val _result: Int
                _result = i_2.b(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteBeforeHistory(chatInternalId: Long, messageHistoryId: Long): Int {
        // Only the last 1000 history ids up to messageHistoryId are removed
        return y2.b_2.e(database, false, true) { _connection ->
            val _sql: String = "\n        DELETE FROM message_translations\n        WHERE chat_internal_id=?\n            AND message_history_id<=? AND message_history_id>=?-999\n        "
            val _stmt: d_2 = _connection.B1(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.D(_argIndex, chatInternalId)
                _argIndex = 2
                _stmt.D(_argIndex, messageHistoryId)
                _argIndex = 3
                // The same id is bound twice, once as the upper bound and once as the base for the
                // lower bound.
                _stmt.D(_argIndex, messageHistoryId)
                _stmt.H()
                val _result: Int
                _result = i_2.b(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every translation of the chat with history id up to and including messageHistoryId,
     * with no lower bound. Returns the deleted row count.
     */
    override fun deleteUpToHistory(chatInternalId: Long, messageHistoryId: Long): Int {
        return y2.b_2.e(database, false, true) { _connection ->
            val _sql: String = "\n        DELETE FROM message_translations\n        WHERE chat_internal_id=? AND message_history_id<=?\n        "
            val _stmt: d_2 = _connection.B1(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.D(_argIndex, chatInternalId)
                _argIndex = 2
                _stmt.D(_argIndex, messageHistoryId)
                _stmt.H()
                val _result: Int
                _result = i_2.b(_connection)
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
