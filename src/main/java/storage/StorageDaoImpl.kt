/*
 * Implements StorageDao by hand on Room's connection API. Each method prepares its SQL, binds its
 * arguments in placeholder order starting at 1, and steps the statement inside performBlocking.
 * Each closes the statement in finally, so it is freed even when binding or reading throws. The
 * SQL strings match the queries declared on StorageDao, so a change to one must be made in both.
 */
package storage

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The key-value storage table, on Room.
 */
class StorageDaoImpl(private val __db: RoomDatabase) : StorageDao {
    override fun getRows(prefix: String): List<StorageEntity> {
        val _sql = "SELECT * FROM storage WHERE prefix = ?"
        // Reads pass read-only true and transaction false; writes below pass the reverse.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, prefix)
                val _result = mutableListOf<StorageEntity>()
                // Each step that returns true stands on the next row; no match gives an empty
                // list.
                while (_stmt.step()) {
                    _result.add(readStorageEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getValue(prefix: String, key: String): ByteArray? {
        val _sql = "SELECT value FROM storage WHERE prefix = ? AND `key` = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, prefix)
                _stmt.bindText(2, key)
                // A missing row and a stored NULL value both give null.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getBlob(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun put(prefix: String, key: String, value: ByteArray) {
        val _sql = "INSERT OR REPLACE INTO storage (prefix, `key`, value) VALUES (?, ?, ?)"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, prefix)
                _stmt.bindText(2, key)
                _stmt.bindBlob(3, value)
                // A single step runs the insert; an existing row with the same prefix and key is
                // replaced.
                _stmt.step()
                // Makes the block's result Unit, matching put's return type.
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    override fun count(prefix: String, key: String): Int {
        val _sql = "SELECT COUNT(*) FROM storage WHERE prefix = ? AND `key` = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, prefix)
                _stmt.bindText(2, key)
                // COUNT(*) always yields one row, so the 0 is reached only if step returns false.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun remove(prefix: String, key: String) {
        val _sql = "DELETE FROM storage WHERE prefix = ? AND `key` = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, prefix)
                _stmt.bindText(2, key)
                // Deleting a key that is absent changes no row and does not fail.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Finds each column by name on every row rather than trusting the column order of SELECT *. A
     * missing or NULL column becomes an empty string or empty array, for example a NULL value
     * gives ByteArray(0), so no row fails to read.
     */
    private fun readStorageEntity(_stmt: SQLiteStatement): StorageEntity {
        val _indexPrefix = columnIndexOf(_stmt, "prefix", "prefix")
        val _indexKey = columnIndexOf(_stmt, "key", "key")
        val _indexValue = columnIndexOf(_stmt, "value", "value")
        return StorageEntity(
            prefix = if (_indexPrefix < 0 || _stmt.isNull(_indexPrefix)) "" else _stmt.getText(_indexPrefix),
            key = if (_indexKey < 0 || _stmt.isNull(_indexKey)) "" else _stmt.getText(_indexKey),
            value = if (_indexValue < 0 || _stmt.isNull(_indexValue)) ByteArray(0) else _stmt.getBlob(_indexValue),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // Scans columns in order and returns the first match; callers here pass the same text twice.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}
