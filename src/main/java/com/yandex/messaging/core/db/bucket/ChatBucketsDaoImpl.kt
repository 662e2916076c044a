/*
 * Runs ChatBucketsDao's two queries on a connection lent by Room's performBlocking, read-only and
 * outside a transaction. Each call prepares its statement, binds, steps and closes the statement
 * in finally, so it is released even when a bind or step throws. A row becomes a ChatBucket
 * through readChatBucket, which finds each column by its alias or by its column name.
 */
package com.yandex.messaging.core.db.bucket

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The chats' sync buckets, on Room.
 */
class ChatBucketsDaoImpl(private val __db: RoomDatabase) : ChatBucketsDao {
    /**
     * Returns null when no chat_buckets row has this chat id; if several match, only the first row
     * stepped to is read.
     */
    override fun get(chatId: String): ChatBucket? {
        val _sql = "SELECT chat_id AS chatId, sync_id AS syncId FROM chat_buckets WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) readChatBucket(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * MAX over an empty table still returns one row holding NULL, so the isNull check, not step(),
     * is what turns an empty table into null.
     */
    override fun getLastSyncId(): Long? {
        val _sql = "SELECT MAX(sync_id) FROM chat_buckets"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A column that is absent or NULL falls back to "" for the chat id and to 0 for the sync id,
     * the sync id that ChatBucket.empty also uses.
     */
    private fun readChatBucket(_stmt: SQLiteStatement): ChatBucket {
        val _indexChatId = columnIndexOf(_stmt, "chatId", "chat_id")
        val _indexSyncId = columnIndexOf(_stmt, "syncId", "sync_id")
        return ChatBucket(
            chatId = if (_indexChatId < 0 || _stmt.isNull(_indexChatId)) "" else _stmt.getText(_indexChatId),
            syncId = if (_indexSyncId < 0 || _stmt.isNull(_indexSyncId)) 0L else _stmt.getLong(_indexSyncId),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}
