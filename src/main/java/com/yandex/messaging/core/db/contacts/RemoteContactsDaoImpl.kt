/*
 * Implements RemoteContactDao over the remote_contacts table using Room's connection API. Reads
 * run through performBlocking on a read-only connection without a transaction, while inserts,
 * updates and deletes run inside a write transaction. Single-row lookups map columns by name into
 * RemoteContactEntity or read a single scalar. Writes go through two adapter fields: one builds
 * INSERT OR ABORT and the other builds UPDATE OR ABORT keyed on row_id. Every prepared statement
 * is closed in a finally block, so it is released even when reading throws.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow

class RemoteContactsDaoImpl(
    __db: RoomDatabase
) : RemoteContactDao() {
    private val __db: RoomDatabase = __db

    /**
     * Reused for every insert. A constraint clash aborts the statement, and the insert call throws
     * instead of replacing the row.
     */
    private val __insertAdapterOfRemoteContactEntity: EntityInsertAdapter<RemoteContactEntity> = RemoteContactsInsertionAdapter()

    /**
     * Reused for every update. It matches the target row by the entity's rowId.
     */
    private val __updateAdapterOfRemoteContactEntity: EntityDeleteOrUpdateAdapter<RemoteContactEntity> = RemoteContactsUpdateAdapter()

    override fun deleteAll(): Int {
        val _cmd: String = "DELETE FROM remote_contacts"
        return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                _stmt.step()
                // Returns the number of rows the DELETE removed, which is 0 for an already empty
                // table.
                val _result: Int = getTotalChangedRows(_connection)
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with this phone id and returns how many rows went: 0 if none matched.
     */
    override fun deleteById(phoneId: String): Int {
        val _cmd: String = "DELETE FROM remote_contacts WHERE remotes_phone_id = ?"
        return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneId)
                _stmt.step()
                val _result: Int = getTotalChangedRows(_connection)
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Works in two steps. The first query collects every phone id. Each id is then loaded by a
     * separate getById call, so the rows are not read in one transaction, and a row deleted
     * between the steps returns null and is dropped by mapNotNull. With duplicate phone ids, each
     * duplicate yields the first matching row again.
     */
    override fun getAll(): List<RemoteContactEntity> {
        val _cmd: String = "SELECT remotes_phone_id FROM remote_contacts"
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                val _result: MutableList<String> = mutableListOf<String>()
                while (_stmt.step()) {
                    val _item: String
                    // Column 0 is the only selected column, remotes_phone_id, and is read without
                    // a null check.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }.mapNotNull { getById(it) }
    }

    override fun getById(phoneId: String): RemoteContactEntity? {
        val _cmd: String = "SELECT * FROM remote_contacts WHERE remotes_phone_id = ?"
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneId)
                // Columns are found by name, so the column order of SELECT * does not matter. A
                // column missing from the result throws before any row is read.
                val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "remotes_user_id")
                val _columnIndexOfPhoneId: Int = getColumnIndexOrThrow(_stmt, "remotes_phone_id")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "remotes_deleted")
                val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "remotes_contact_name")
                val _result: RemoteContactEntity?
                if (_stmt.step()) {
                    // rowId is nullable, so a NULL row_id maps to null. userId and phoneId are
                    // read without null checks.
                    val _tmpRowId: Long?
                    if (_stmt.isNull(_columnIndexOfRowId)) {
                        _tmpRowId = null
                    } else {
                        _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
                    }
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpPhoneId: String
                    _tmpPhoneId = _stmt.getText(_columnIndexOfPhoneId)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // deleted is stored as an integer, and any nonzero value is true: 1 gives true
                    // and 0 gives false.
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    val _tmpContactName: String?
                    if (_stmt.isNull(_columnIndexOfContactName)) {
                        _tmpContactName = null
                    } else {
                        _tmpContactName = _stmt.getText(_columnIndexOfContactName)
                    }
                    _result = RemoteContactEntity(
                        rowId = _tmpRowId,
                        userId = _tmpUserId,
                        phoneId = _tmpPhoneId,
                        deleted = _tmpIsDeleted,
                        contactName = _tmpContactName
                    )
                } else {
                    _result = null
                }
                val _result_1: RemoteContactEntity? = _result
                return@performBlocking _result_1
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the phone id of some other row with the same user id, excluding the given phone id.
     * It returns null when none exists. Without ORDER BY, SQLite decides which match is returned
     * if several exist.
     */
    override fun findId(userId: String, phoneId: String): String? {
        val _cmd: String = "SELECT remotes_phone_id FROM remote_contacts WHERE remotes_user_id = ? AND remotes_phone_id != ?"
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, phoneId)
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
                val _result_1: String? = _result
                return@performBlocking _result_1
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns null both when no row has this phone id and when the matching row's row_id is NULL.
     * A caller cannot tell these two cases apart.
     */
    override fun findRowId(phoneId: String): Long? {
        val _cmd: String = "SELECT row_id FROM remote_contacts WHERE remotes_phone_id = ?"
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneId)
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                val _result_1: Long? = _result
                return@performBlocking _result_1
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insert(entity: RemoteContactEntity): Long = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
        val _result: Long = this@RemoteContactsDaoImpl.__insertAdapterOfRemoteContactEntity.insertAndReturnId(_connection, entity)
        _result
    }

    /**
     * Returns the number of rows changed. If rowId is null, the adapter's WHERE row_id = NULL
     * matches nothing in SQL, so the result is 0.
     */
    override fun update(entity: RemoteContactEntity): Int = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
        val _total: Int = 0 + this@RemoteContactsDaoImpl.__updateAdapterOfRemoteContactEntity.handle(_connection, entity)
        _total
    }

    companion object {
        /**
         * No type converters are declared, since the columns map to Long, String and integer-coded
         * Boolean.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
