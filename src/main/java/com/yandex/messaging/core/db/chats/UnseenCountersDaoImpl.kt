/*
 * Reads the stored unseen totals through Room. get runs its query read-only through
 * performBlocking, steps once and hands the row to readUnseenCounters, closing the statement in
 * any case.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The unseen totals, on Room.
 */
class UnseenCountersDaoImpl(private val __db: RoomDatabase) : UnseenCountersDao {
    /**
     * Null when unseen_counters has no row; because of LIMIT 1, only the first row is read.
     */
    override fun get(): UnseenCountersDao.UnseenCounters? {
        val _sql = "SELECT total, threads FROM unseen_counters LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) readUnseenCounters(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A missing or NULL column reads as 0.
     */
    private fun readUnseenCounters(_stmt: SQLiteStatement): UnseenCountersDao.UnseenCounters {
        val _indexTotal = columnIndexOf(_stmt, "total", "total")
        val _indexThreads = columnIndexOf(_stmt, "threads", "threads")
        return UnseenCountersDao.UnseenCounters(
            total = if (_indexTotal < 0 || _stmt.isNull(_indexTotal)) 0 else _stmt.getLong(_indexTotal).toInt(),
            threads = if (_indexThreads < 0 || _stmt.isNull(_indexThreads)) 0 else _stmt.getLong(_indexThreads).toInt(),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // Private to this file, so it doesn't clash with same-named helpers elsewhere in the package;
    // the first column matching either name wins.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}
