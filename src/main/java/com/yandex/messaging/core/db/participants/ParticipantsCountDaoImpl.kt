/*
 * Implements `ParticipantsCountDao` against the `participants_count` table, which pairs a chat's
 * internal id with a count. `insert` uses an `INSERT OR REPLACE` adapter inside a writable
 * transaction, and `getCount` reads the single `count` column in a read-only block. Both run
 * through `performBlocking`, and the statement `getCount` prepares is closed in `finally`.
 */
package com.yandex.messaging.core.db.participants

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

@SuppressWarnings(value = ["unchecked", "deprecation"])
public class ParticipantsCountDaoImpl(
  __db: RoomDatabase,
) : ParticipantsCountDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfParticipantsCountEntity: EntityInsertAdapter<ParticipantsCountEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfParticipantsCountEntity = object : EntityInsertAdapter<ParticipantsCountEntity>() {
      // With `OR REPLACE`, a row that clashes with a table constraint is replaced instead of
      // failing.
      protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `participants_count` (`chat_internal_id`,`count`) VALUES (?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: ParticipantsCountEntity) {
        statement.bindLong(1, entity.chatInternalId)
        statement.bindLong(2, entity.count)
      }
    }
  }

  /**
   * Returns the row id that `insertAndReturnId` reports for the written row.
   */
  protected override fun insert(participantsCountEntity: ParticipantsCountEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertionAdapterOfParticipantsCountEntity.insertAndReturnId(_connection,
        participantsCountEntity)
    _result
  }

  public override fun getCount(chatInternalId: Long): Long? {
    // Only one column is selected, so it is read at index 0.
    val _sql: String = "SELECT count FROM participants_count WHERE chat_internal_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatInternalId)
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
