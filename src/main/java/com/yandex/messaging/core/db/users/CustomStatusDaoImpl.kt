/*
 * Reads and writes rows of the custom_statuses table for CustomStatusDao. Each method runs on a
 * connection from performBlocking, with writes inside a transaction and reads marked read-only.
 * The connection then goes to a companion helper or to the insertion adapter, which prepares one
 * statement, steps it and closes it.
 */
package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class CustomStatusDaoImpl(
  __db: RoomDatabase,
) : CustomStatusDao {
  private val database: RoomDatabase

  /**
   * Created once in init and reused by every insert call.
   */
  private val insertionAdapter: EntityInsertAdapter<CustomUserStatusEntity>

  init {
    this.database = __db
    this.insertionAdapter = CustomStatusInsertionAdapter()

  }
  /**
   * Returns how many rows were removed, for example 3 when three statuses were stored and 0 on an
   * empty table.
   */
  public override fun deleteAll(): Int {
    return performBlocking(database, false, true) { _connection ->
      val _result: Int = CustomStatusDaoImpl.executeUpdate("DELETE FROM custom_statuses", _connection)
      _result
    }
  }

  /**
   * The whole list is written in one transaction; an empty list writes nothing.
   */
  public override fun insert(customStatuses: List<CustomUserStatusEntity>): Unit {
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, customStatuses)
    }
  }

  public override fun getAll(): Array<CustomUserStatusEntity> {
    return performBlocking(database, true, false) { _connection ->
      val _result: Array<CustomUserStatusEntity> = CustomStatusDaoImpl.queryStatuses("SELECT * FROM custom_statuses", _connection)
      _result
    }
  }

  public companion object {
    public fun <R> empty(): List<R> = emptyList()

    /**
     * One step runs the whole statement, so the changed-row count read afterwards belongs to it;
     * finally closes the statement even when the step throws.
     */
    private fun executeUpdate(_sql: String, _connection: SQLiteConnection): Int {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Column indexes are looked up by name once, then each result row becomes one entity; an empty
     * table yields an empty array.
     */
    private fun queryStatuses(_sql: String, _connection: SQLiteConnection): Array<CustomUserStatusEntity> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndex(_stmt, "text")
        val _columnIndexOfEmoji: Int = getColumnIndex(_stmt, "emoji")
        val _columnIndexOfAvailability: Int = getColumnIndex(_stmt, "availability")
        val _columnIndexOfNotificationMode: Int = getColumnIndex(_stmt, "notificationMode")
        val _columnIndexOfIconName: Int = getColumnIndex(_stmt, "icon_name")
        val _result: MutableList<CustomUserStatusEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomUserStatusEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpEmoji: String
          _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          val _tmpAvailability: Int
          // availability and notificationMode are read as 64-bit integers and narrowed to Int.
          _tmpAvailability = _stmt.getLong(_columnIndexOfAvailability).toInt()
          val _tmpNotificationMode: Int
          _tmpNotificationMode = _stmt.getLong(_columnIndexOfNotificationMode).toInt()
          val _tmpIconName: String?
          if (_stmt.isNull(_columnIndexOfIconName)) {
            _tmpIconName = null
          } else {
            _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          }
          _item = CustomUserStatusEntity(_tmpId,_tmpText,_tmpEmoji,_tmpAvailability,_tmpNotificationMode,_tmpIconName)
          _result.add(_item)
        }
        return _result.toTypedArray()
      } finally {
        _stmt.close()
      }
    }
  }
}
