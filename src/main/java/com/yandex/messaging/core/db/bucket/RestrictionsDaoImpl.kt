/*
 * Provides Room-backed storage for the restrictions table, which pairs a user id with a
 * blacklisted flag. Writes and most reads run through performBlocking with a supplied connection.
 * getCursor instead queries the database directly and hands an open Cursor to the caller. Bulk
 * inserts reuse one EntityInsertAdapter created in init, whose INSERT OR REPLACE query overwrites
 * rows that conflict on a unique key.
 */
package com.yandex.messaging.core.db.bucket

import android.database.Cursor
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class RestrictionsDaoImpl(
    database: RoomDatabase
) : RestrictionsBucketStorage() {

    private val __db: RoomDatabase = database
    /**
     * Holds the insert query and the binding logic shared by every insertAll call.
     */
    private val __insertionAdapterOfRestrictionsEntity: EntityInsertAdapter<RestrictionsEntity>

    init {
        this.__insertionAdapterOfRestrictionsEntity = object : EntityInsertAdapter<RestrictionsEntity>() {
            // Insert query for a single entity
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `restrictions` (`user_id`,`blacklisted`) VALUES (?,?)"
            }

            // Binds the entity's columns to the query placeholders
            override fun bind(statement: SQLiteStatement, value: RestrictionsEntity) {
                statement.bindText(1, value.userId)
                // blacklisted is stored as 1 or 0, matching the non-zero tests in the readers.
                statement.bindLong(2, (if (value.blacklisted) 1 else 0).toLong())
            }
        }
    }

    override fun clearAll() {
        performBlocking(__db, false, true, { _connection ->
            RestrictionsDaoImpl.clearAll_consumeAsFlow_1(_connection)
        }
        )
    }

    override fun getAll(): List<String> {
        return performBlocking(__db, true, false, { _connection ->
            RestrictionsDaoImpl.getAll_consumeAsFlow_1(_connection)
        }
        )
    }

    /**
     * Unlike the other methods, this runs outside performBlocking and returns both columns of
     * every row, including users who are not blacklisted. The caller owns the returned Cursor and
     * is responsible for closing it.
     */
    override fun getCursor(): Cursor {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT user_id, blacklisted FROM restrictions", 0)
        return __db.query(_statement)
    }

    override fun insertAll(items: List<RestrictionsEntity>) {
        // The whole list is inserted inside one write transaction, so a failure part-way leaves
        // none of the batch committed.
        performBlocking(__db, false, true, { _connection ->
            RestrictionsDaoImpl.insertAll_consumeAsFlow_1(this@RestrictionsDaoImpl, items, _connection)
        }
        )
    }

    override fun isBlacklisted(userId: String): Boolean {
        return performBlocking(__db, true, false, { _connection ->
            RestrictionsDaoImpl.isBlacklisted_consumeAsFlow_1(userId, _connection)
        }
        )
    }

    companion object {
        private fun clearAll_consumeAsFlow_1(__connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = __connection.prepare("DELETE FROM restrictions")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        fun emptyItems(): List<Nothing> {
            return emptyList()
        }

        private fun getAll_consumeAsFlow_1(__connection: SQLiteConnection): List<String> {
            // Only users whose flag is non-zero are returned; rows with blacklisted 0 are stored
            // but skipped here.
            val _stmt: SQLiteStatement = __connection.prepare("SELECT user_id FROM restrictions WHERE blacklisted <> 0")
            try {
                val _result: MutableList<String>
                _result = java.util.ArrayList()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun insertAll_consumeAsFlow_1(__dao: RestrictionsDaoImpl, items: List<RestrictionsEntity>, __connection: SQLiteConnection) {
            // The adapter prepares its query once and steps it for each item, so an empty list
            // inserts nothing.
            __dao.__insertionAdapterOfRestrictionsEntity.insert(__connection, items)
        }

        private fun isBlacklisted_consumeAsFlow_1(userId: String, __connection: SQLiteConnection): Boolean {
            val _sql: String = "SELECT blacklisted FROM restrictions WHERE user_id = ?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                val _result: Boolean
                // A user without a row is reported as not blacklisted, the same answer as a stored
                // 0.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
