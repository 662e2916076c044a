/*
 * Stores chat filters and the links between filters and chats, each method running one SQL
 * statement, or a loop of them, on the Room database. Reads go through performBlocking as
 * read-only work, and writes run inside a transaction. A filter's chat types and namespaces are
 * kept as JSON array text: toJsonArray writes them and fromJsonArray reads them back into sets.
 * filter_chats_cross_ref holds plain filter_id and chat_id pairs, which can be read in either
 * direction.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The chat filters and the chats each filter takes in, on Room.
 */
class FilterChatsDaoImpl(private val __db: RoomDatabase) : FilterChatsDao {
    /**
     * Removes every row of filters in one write transaction.
     */
    override fun deleteAllFilters() {
        val _sql = "DELETE FROM `filters`"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * All filters, in whatever order SQLite returns them, since there is no ORDER BY; an empty
     * table gives an empty list.
     */
    override fun getAllFilters(): List<FilterEntity> {
        val _sql = "SELECT * FROM `filters`"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<FilterEntity>()
                while (_stmt.step()) {
                    _result.add(readFilterEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Inserts each filter with its two sets as JSON text. INSERT OR IGNORE skips a row that would
     * break a uniqueness constraint and keeps the stored one. The whole loop runs in one
     * transaction, so a failure rolls back the filters already inserted from this list.
     */
    override fun insertFilters(entities: List<FilterEntity>) {
        val _sql = "INSERT OR IGNORE INTO `filters` (`filter_id`,`chat_types`,`namespaces`) VALUES (?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            for (_entity in entities) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindText(1, _entity.filterId)
                    _stmt.bindText(2, toJsonArray(_entity.chatTypesIds))
                    _stmt.bindText(3, toJsonArray(_entity.namespaces))
                    _stmt.step()
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            Unit
        }
    }

    /**
     * Drops every link between this chat and any filter; a chat with no links changes nothing.
     */
    override fun deleteChatFilterRefs(chatId: String) {
        val _sql = "DELETE FROM `filter_chats_cross_ref` WHERE chat_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Filter ids linked to the chat; empty when there are none.
     */
    override fun getFilterIdsForChat(chatId: String): List<String> {
        val _sql = "SELECT filter_id FROM `filter_chats_cross_ref` WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The reverse lookup: chat ids linked to the filter.
     */
    override fun getChatIdsForFilter(filterId: String): List<String> {
        val _sql = "SELECT chat_id FROM `filter_chats_cross_ref` WHERE filter_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, filterId)
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes each link with INSERT OR REPLACE, so a link that conflicts with a stored row replaces
     * that row instead of failing. All the links are written in one transaction.
     */
    override fun insertChatFilterRefs(entities: List<FilterChatsCrossRefEntity>) {
        val _sql = "INSERT OR REPLACE INTO `filter_chats_cross_ref` (`filter_id`,`chat_id`) VALUES (?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            for (_entity in entities) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindText(1, _entity.filterId)
                    _stmt.bindText(2, _entity.chatId)
                    _stmt.step()
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            Unit
        }
    }

    /**
     * Builds a FilterEntity from the current row. A missing or NULL column gives an empty filterId
     * or an empty set, and toSet drops repeats, so the text ["a","b","a"] becomes {a, b}.
     */
    private fun readFilterEntity(_stmt: SQLiteStatement): FilterEntity {
        val _indexFilterId = columnIndexOf(_stmt, "filterId", "filter_id")
        val _indexChatTypesIds = columnIndexOf(_stmt, "chatTypesIds", "chat_types")
        val _indexNamespaces = columnIndexOf(_stmt, "namespaces", "namespaces")
        return FilterEntity(
            filterId = if (_indexFilterId < 0 || _stmt.isNull(_indexFilterId)) "" else _stmt.getText(_indexFilterId),
            chatTypesIds = if (_indexChatTypesIds < 0 || _stmt.isNull(_indexChatTypesIds)) emptySet() else fromJsonArray(_stmt.getText(_indexChatTypesIds)).toSet(),
            namespaces = if (_indexNamespaces < 0 || _stmt.isNull(_indexNamespaces)) emptySet() else fromJsonArray(_stmt.getText(_indexNamespaces)).toSet(),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // The first column matching either name wins; -1 tells the reader to use its default.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}

/** A set of strings stored as the text of a JSON array. */
private fun toJsonArray(values: Collection<String>): String = org.json.JSONArray(values).toString()

/**
 * The inverse of toJsonArray, which writes a set like {a, b} as ["a","b"]. It reads each array
 * element by index as a string, and text that isn't a JSON array makes the JSONArray constructor
 * throw JSONException.
 */
private fun fromJsonArray(text: String): List<String> {
    val array = org.json.JSONArray(text)
    return List(array.length()) { array.getString(it) }
}
