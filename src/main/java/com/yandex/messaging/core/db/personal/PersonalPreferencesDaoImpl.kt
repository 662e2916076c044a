/*
 * Reads and writes the row of personal_preferences through Room's blocking connection API. Reads
 * run read-only outside a transaction, and the write runs inside one. The read maps a row through
 * readPersonalPreferencesEntity, which finds each column by name with columnIndexOf, so the column
 * order that SELECT * produces does not matter.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The user's personal preferences (one row), on Room.
 */
class PersonalPreferencesDaoImpl(private val __db: RoomDatabase) : PersonalPreferencesDao {
    override fun getPreferences(): PersonalPreferencesEntity? {
        val _sql = "SELECT * FROM personal_preferences"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Only the first row is mapped. An empty table gives null rather than an entity
                // filled with defaults.
                if (_stmt.step()) readPersonalPreferencesEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insert(entity: PersonalPreferencesEntity): Long {
        val _sql = "INSERT OR REPLACE INTO `personal_preferences` (`row_id`,`veltevan_auto_status`,`veltevan_auto_status_notifications`) VALUES (?,?,?)"
        // With INSERT OR REPLACE, a stored row that conflicts with the new one is replaced instead
        // of the insert failing. Both booleans are stored as 1 or 0.
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            for (_entity in listOf(entity)) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindLong(1, _entity.rowId)
                    _stmt.bindLong(2, if (_entity.veltevanAutoStatus) 1L else 0L)
                    _stmt.bindLong(3, if (_entity.veltevanAutoStatusNotifications) 1L else 0L)
                    _stmt.step()
                    // The list has one element, so the loop runs once and the result is
                    // last_insert_rowid after this very statement.
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            _rowId
        }
    }

    private fun readPersonalPreferencesEntity(_stmt: SQLiteStatement): PersonalPreferencesEntity {
        val _indexRowId = columnIndexOf(_stmt, "rowId", "row_id")
        val _indexVeltevanAutoStatus = columnIndexOf(_stmt, "veltevanAutoStatus", "veltevan_auto_status")
        val _indexVeltevanAutoStatusNotifications = columnIndexOf(_stmt, "veltevanAutoStatusNotifications", "veltevan_auto_status_notifications")
        // A column that is absent from the result or NULL falls back to 0 for rowId and to false
        // for the flags. Any nonzero integer reads as true.
        return PersonalPreferencesEntity(
            rowId = if (_indexRowId < 0 || _stmt.isNull(_indexRowId)) 0L else _stmt.getLong(_indexRowId),
            veltevanAutoStatus = if (_indexVeltevanAutoStatus < 0 || _stmt.isNull(_indexVeltevanAutoStatus)) false else (_stmt.getLong(_indexVeltevanAutoStatus) != 0L),
            veltevanAutoStatusNotifications = if (_indexVeltevanAutoStatusNotifications < 0 || _stmt.isNull(_indexVeltevanAutoStatusNotifications)) false else (_stmt.getLong(_indexVeltevanAutoStatusNotifications) != 0L),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // The comparison is case-sensitive, and the first column matching either name wins.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}
