/*
 * Provides Room access to the internal_id table, which holds the next internal id counter. Work
 * runs blocking through performBlocking: the update uses a write transaction, the read uses a
 * read-only connection, and selectAll returns a raw Cursor.
 */
package storage.internalid

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

class InternalIdDao(private val __db: RoomDatabase) : InternalIdStorage {
    override fun selectAll(): Cursor {
        val _sql = "SELECT * FROM internal_id"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // The caller owns the returned Cursor and must close it.
        return __db.query(_statement)
    }

    override fun updateNextInternalId(internalId: Long): Int {
        val _result = performBlocking(__db, false, true, { _connection ->
            val _sql = "UPDATE internal_id SET next_internal_id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindLong(_argIndex, internalId)
                _stmt.step()
                // Returns the number of rows the UPDATE changed: 1 for a single-row table, and 0
                // when the table is empty, in which case nothing is written.
                return@performBlocking getTotalChangedRows(_connection)
            }
        })
        return _result
    }

    override fun getNextInternalId(): Long? {
        val _result = performBlocking(__db, true, false, { _connection ->
            val _sql: String = "SELECT next_internal_id FROM internal_id"
            _connection.prepare(_sql).use { _stmt ->
                return@performBlocking if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        null
                    } else {
                        _stmt.getLong(0)
                    }
                } else {
                    null
                }
            }
        })
        return _result
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
