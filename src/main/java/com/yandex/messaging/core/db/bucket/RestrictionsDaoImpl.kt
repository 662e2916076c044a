package com.yandex.messaging.core.db.bucket

import android.database.Cursor
import androidx.room.RoomDatabase

class RestrictionsDaoImpl(
    database: RoomDatabase
) : RestrictionsBucketStorage() {

    private val __db: RoomDatabase = database
    private val __insertionAdapterOfRestrictionsEntity: t2.l_2<RestrictionsEntity>

    init {
        this.__insertionAdapterOfRestrictionsEntity = object : t2.l_2<RestrictionsEntity>() {
            // Insert query for a single entity
            override fun b(): String {
                // REPLACE means inserting an entity whose user id is already stored overwrites
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `restrictions` (`user_id`,`blacklisted`) VALUES (?,?)"
            }

            // Binds the entity's columns to the query placeholders
            override fun a(statement: B2.d_2, value: RestrictionsEntity) {
                statement.V1(1, value.userId)
                // The flag is stored as 1 or 0 because the column holds an integer; readers treat
                // any nonzero value as blacklisted.
                statement.D(2, (if (value.blacklisted) 1 else 0).toLong())
            }
        }
    }

    override fun clearAll() {
        // Write access (false, true) is used for the delete, while the readers below pass (true,
        // false).
        y2.b_2.e(__db, false, true, { _connection ->
            RestrictionsDaoImpl.clearAll_consumeAsFlow_1(_connection)
        }
        )
    }

    override fun getAll(): List<String> {
        return y2.b_2.e(__db, true, false, { _connection ->
            RestrictionsDaoImpl.getAll_consumeAsFlow_1(_connection)
        }
        )
    }

    override fun getCursor(): Cursor {
        // The statement takes zero bound arguments; the returned cursor yields both columns for
        // every row, including rows that are not blacklisted.
        val _statement: app.query.E_2 = app.query.E_2.i.a("SELECT user_id, blacklisted FROM restrictions", 0)
        return RoomDatabase.x1(__db, _statement, null, 2, null)
    }

    override fun insertAll(items: List<RestrictionsEntity>) {
        y2.b_2.e(__db, false, true, { _connection ->
            RestrictionsDaoImpl.insertAll_consumeAsFlow_1(this@RestrictionsDaoImpl, items, _connection)
        }
        )
    }

    override fun isBlacklisted(userId: String): Boolean {
        return y2.b_2.e(__db, true, false, { _connection ->
            RestrictionsDaoImpl.isBlacklisted_consumeAsFlow_1(userId, _connection)
        }
        )
    }

    companion object {
        private fun clearAll_consumeAsFlow_1(__connection: B2.b_2) {
            val _stmt: B2.d_2 = __connection.B1("DELETE FROM restrictions")
            try {
                _stmt.H()
            } finally {
                _stmt.close()
            }
        }

        fun emptyItems(): List<Nothing> {
            return emptyList()
        }

        private fun getAll_consumeAsFlow_1(__connection: B2.b_2): List<String> {
            // Only rows with a nonzero flag are returned, so users stored with blacklisted = false
            // never appear in this list.
            val _stmt: B2.d_2 = __connection.B1("SELECT user_id FROM restrictions WHERE blacklisted <> 0")
            try {
                val _result: MutableList<String>
                _result = java.util.ArrayList()
                while (_stmt.H()) {
                    val _item: String
                    _item = _stmt.V2(0)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun insertAll_consumeAsFlow_1(__dao: RestrictionsDaoImpl, items: List<RestrictionsEntity>, __connection: B2.b_2) {
            __dao.__insertionAdapterOfRestrictionsEntity.c(__connection, items)
        }

        /**
         * A user with no row reads as false, exactly like a row whose flag is 0, so callers cannot
         * tell the two cases apart.
         */
        private fun isBlacklisted_consumeAsFlow_1(userId: String, __connection: B2.b_2): Boolean {
            val _sql: String = "SELECT blacklisted FROM restrictions WHERE user_id = ?"
            val _stmt: B2.d_2 = __connection.B1(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.V1(_argIndex, userId)
                val _result: Boolean
                if (_stmt.H()) {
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
