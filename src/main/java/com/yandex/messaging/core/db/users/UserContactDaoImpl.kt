/*
 * Implements UserContactDaoBase on user_contact_table through a Room database. Each override runs
 * performBlocking on a connection, with writes in a transaction and reads marked read-only, then
 * passes the connection to a companion helper. That helper prepares one statement, binds the user
 * id and, where needed, the organization id, steps it and closes it in finally. Inserts go through
 * a UserContactInsertionAdapter created once in init. deleteByUserId and insert are separate
 * calls, so replaceContacts in the base class runs them in two transactions, one after the other.
 */
package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class UserContactDaoImpl(
  __db: RoomDatabase,
) : UserContactDaoBase() {
  private val database: RoomDatabase

  /**
   * Reused for every insert; binds each contact into an INSERT OR REPLACE on user_contact_table.
   */
  private val insertionAdapter: EntityInsertAdapter<UserContactEntity>

  init {
    this.database = __db
    this.insertionAdapter = UserContactInsertionAdapter()

  }
  /**
   * Returns the number of rows deleted for this user, or 0 when none were stored.
   */
  protected override fun deleteByUserId(userId: String): Int {
    return performBlocking(database, false, true) { _connection ->
      val _result: Int = UserContactDaoImpl.executeDeleteByUserId("DELETE FROM user_contact_table WHERE user_id=?", userId, _connection)
      _result
    }
  }

  /**
   * An entity with a null rowId is bound as NULL for row_id; all entities in the list are written
   * in one transaction.
   */
  protected override fun insert(methods: List<UserContactEntity>): Unit {
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, methods)
    }
  }

  public override fun getByUserId(userId: String): List<UserContactEntity> {
    return performBlocking(database, true, false) { _connection ->
      val _result: List<UserContactEntity> = UserContactDaoImpl.queryByUserId("SELECT * FROM user_contact_table WHERE user_id=?", userId, _connection)
      _result
    }
  }

  /**
   * Filters on both columns, so organizationId 0, the value stored for contacts without an
   * organization, matches only those rows.
   */
  public override fun getByUserAndOrganization(userId: String, organizationId: Long):
      List<UserContactEntity> {
    return performBlocking(database, true, false) { _connection ->
      val _result: List<UserContactEntity> = UserContactDaoImpl.queryByUserAndOrganization("SELECT * FROM user_contact_table WHERE user_id=? AND organization_id=?", userId, organizationId, _connection)
      _result
    }
  }

  public companion object {
    public fun <R> empty(): List<R> = emptyList()

    /**
     * Binds the user id to the single placeholder, runs the DELETE with one step, then reads the
     * connection's changed-row count.
     */
    private fun executeDeleteByUserId(
      _sql: String,
      userId: String,
      _connection: SQLiteConnection,
    ): Int {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the user id to placeholder 1 and the organization id to placeholder 2, matching their
     * order in the SQL; column indexes are looked up by name once, before the row loop.
     */
    private fun queryByUserAndOrganization(
      _sql: String,
      userId: String,
      organizationId: Long,
      _connection: SQLiteConnection,
    ): List<UserContactEntity> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, organizationId)
        val _columnIndexOfRowId: Int = getColumnIndex(_stmt, "row_id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
        val _columnIndexOfOrganizationId: Int = getColumnIndex(_stmt,
            "organization_id")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
        val _columnIndexOfIsLegal: Int = getColumnIndex(_stmt, "is_legal")
        val _result: MutableList<UserContactEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserContactEntity
          val _tmpRowId: Long?
          if (_stmt.isNull(_columnIndexOfRowId)) {
            _tmpRowId = null
          } else {
            _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          }
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpOrganizationId: Long
          _tmpOrganizationId = _stmt.getLong(_columnIndexOfOrganizationId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpIsLegal: Boolean
          // is_legal is stored as an integer; any nonzero value reads as true, so 1 gives true and
          // 0 gives false.
          _tmpIsLegal = _stmt.getLong(_columnIndexOfIsLegal).toInt() != 0
          _item =
              UserContactEntity(_tmpRowId,_tmpUserId,_tmpOrganizationId,_tmpType,_tmpValue,_tmpIsLegal)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same row mapping as queryByUserAndOrganization, filtered on the user id alone; returns an
     * empty list when the user has no contacts.
     */
    private fun queryByUserId(
      _sql: String,
      userId: String,
      _connection: SQLiteConnection,
    ): List<UserContactEntity> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfRowId: Int = getColumnIndex(_stmt, "row_id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
        val _columnIndexOfOrganizationId: Int = getColumnIndex(_stmt,
            "organization_id")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
        val _columnIndexOfIsLegal: Int = getColumnIndex(_stmt, "is_legal")
        val _result: MutableList<UserContactEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserContactEntity
          val _tmpRowId: Long?
          if (_stmt.isNull(_columnIndexOfRowId)) {
            _tmpRowId = null
          } else {
            _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          }
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpOrganizationId: Long
          _tmpOrganizationId = _stmt.getLong(_columnIndexOfOrganizationId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpIsLegal: Boolean
          _tmpIsLegal = _stmt.getLong(_columnIndexOfIsLegal).toInt() != 0
          _item =
              UserContactEntity(_tmpRowId,_tmpUserId,_tmpOrganizationId,_tmpType,_tmpValue,_tmpIsLegal)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
