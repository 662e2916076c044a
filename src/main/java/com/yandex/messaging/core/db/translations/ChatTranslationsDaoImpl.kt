/*
 * Implements the chat language store over Room. insert and update pass the entity to the two
 * adapters created in init, each inside a write transaction from performBlocking. exists and
 * getLang prepare their own read-only statements keyed by chat_internal_id. Every prepared
 * statement is closed in a finally block, even when binding or stepping throws.
 */
package com.yandex.messaging.core.db.translations

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter

class ChatTranslationsDaoImpl(private val database: RoomDatabase) : ChatTranslationsDao {
    private val insertAdapter: EntityInsertAdapter<ChatTranslationsEntity>

    private val updateAdapter: EntityDeleteOrUpdateAdapter<ChatTranslationsEntity>

    init {
        this.insertAdapter = ChatTranslationsInsertAdapter()
        this.updateAdapter = ChatTranslationsUpdateAdapter()
    }

    override fun insert(entity: ChatTranslationsEntity) {
        return performBlocking(database, false, true) { _connection ->
            this@ChatTranslationsDaoImpl.insertAdapter.insert(_connection, entity)
        }
    }

    override fun update(entity: ChatTranslationsEntity) {
        return performBlocking(database, false, true) { _connection ->
            this@ChatTranslationsDaoImpl.updateAdapter.handle(_connection, entity)
        }
    }

    override fun exists(chatInternalId: Long): Boolean {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String = "SELECT COUNT(77) FROM chat_translations WHERE chat_internal_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatInternalId)
                val _result: Boolean
                // COUNT over a non-null literal counts every matching row and returns exactly one
                // row, so the result is true for one or more rows and false for zero.
                if (_stmt.step()) {
                    val _tmp: Int?
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getLang(chatInternalId: Long): String? {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String = "SELECT translation_lang FROM chat_translations WHERE chat_internal_id=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatInternalId)
                // Returns null both when the chat has no row and when translation_lang is NULL, so
                // callers cannot tell the two apart; only the first matching row is read.
                val _result: String?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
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
