/*
 * Stores and reads pending poll votes in the pending_poll_votes table through Room's blocking
 * connection API. insert writes one entity through the prepared insert adapter, deleteVote removes
 * rows by chat and message timestamp, and getAll reads every row back into entities. insert and
 * deleteVote run on a writable connection inside a transaction, while getAll runs read-only
 * without one. Column positions in the insert adapter and column names in getAll must stay in line
 * with PendingPollVoteEntity and the table schema.
 */
package com.yandex.messaging.core.db.poll

import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class PendingPollVoteDaoImpl(
  __db: RoomDatabase,
) : PendingPollVoteDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPendingPollVoteEntity: EntityInsertAdapter<PendingPollVoteEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfPendingPollVoteEntity = object : EntityInsertAdapter<PendingPollVoteEntity>() {
      // OR REPLACE means a row that collides with an existing one on a unique constraint deletes
      // that row first, so re-inserting such a vote overwrites it rather than failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pending_poll_votes` (`message_timestamp`,`chat_id`,`choices`,`operation_type`,`forward_message_timestamp`,`forward_chat_id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PendingPollVoteEntity) {
        statement.bindLong(1, entity.messageTimestamp)
        statement.bindText(2, entity.chatId)
        // choices and operationType are Ints widened to 64 bits here; getAll narrows them back
        // with toInt, so values written through this adapter round-trip unchanged.
        statement.bindLong(3, entity.choices.toLong())
        statement.bindLong(4, entity.operationType.toLong())
        // Both forward columns are nullable; a null property binds SQL NULL, which getAll turns
        // back into null through its isNull checks.
        val _tmpForwardMessageTimestamp: Long? = entity.forwardMessageTimestamp
        if (_tmpForwardMessageTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpForwardMessageTimestamp)
        }
        val _tmpForwardChatId: String? = entity.forwardChatId
        if (_tmpForwardChatId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpForwardChatId)
        }
      }
    }
  }

  /**
   * Returns the SQLite row id of the inserted or replacing row.
   */
  public override fun insert(entity: PendingPollVoteEntity): Long = performBlocking(__db, false, true) { _connection->
    val _result = this.__insertAdapterOfPendingPollVoteEntity.insertAndReturnId(_connection, entity)
    _result
  }

  public override fun deleteVote(chatId: String, messageTimestamp: Long): Int = performBlocking(__db, false, true) { _connection->
    val _sql: String = "DELETE FROM pending_poll_votes WHERE message_timestamp = ? AND chat_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, messageTimestamp)
      _argIndex = 2
      _stmt.bindText(_argIndex, chatId)
      // Both conditions must match. A single step runs the DELETE, and getTotalChangedRows reports
      // how many rows it removed, 0 when no vote matched.
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      // Closing in finally releases the statement even when binding or stepping throws.
      _stmt.close()
    }
  }

  public override fun getAll(): List<PendingPollVoteEntity> = performBlocking(__db, true, false) { _connection->
    val _sql: String = "SELECT * FROM pending_poll_votes"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Indices are looked up by name because SELECT * fixes no column order; a missing column
      // throws before any row is read.
      val _columnIndexOfMessageTimestamp: Int = getColumnIndexOrThrow(_stmt, "message_timestamp")
      val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
      val _columnIndexOfChoices: Int = getColumnIndexOrThrow(_stmt, "choices")
      val _columnIndexOfOperationType: Int = getColumnIndexOrThrow(_stmt, "operation_type")
      val _columnIndexOfForwardMessageTimestamp: Int = getColumnIndexOrThrow(_stmt, "forward_message_timestamp")
      val _columnIndexOfForwardChatId: Int = getColumnIndexOrThrow(_stmt, "forward_chat_id")
      val _result: MutableList<PendingPollVoteEntity> = ArrayList<PendingPollVoteEntity>()
      // Each step moves to the next row; an empty table leaves the returned list empty.
      while (_stmt.step()) {
        val _item: PendingPollVoteEntity
        val _tmpMessageTimestamp: Long
        _tmpMessageTimestamp = _stmt.getLong(_columnIndexOfMessageTimestamp)
        val _tmpChatId: String
        _tmpChatId = _stmt.getText(_columnIndexOfChatId)
        val _tmpChoices: Int
        _tmpChoices = _stmt.getLong(_columnIndexOfChoices).toInt()
        val _tmpOperationType: Int
        _tmpOperationType = _stmt.getLong(_columnIndexOfOperationType).toInt()
        val _tmpForwardMessageTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfForwardMessageTimestamp)) {
          _tmpForwardMessageTimestamp = null
        } else {
          _tmpForwardMessageTimestamp = _stmt.getLong(_columnIndexOfForwardMessageTimestamp)
        }
        val _tmpForwardChatId: String?
        if (_stmt.isNull(_columnIndexOfForwardChatId)) {
          _tmpForwardChatId = null
        } else {
          _tmpForwardChatId = _stmt.getText(_columnIndexOfForwardChatId)
        }
        _item = PendingPollVoteEntity(_tmpMessageTimestamp,_tmpChatId,_tmpChoices,_tmpOperationType,_tmpForwardMessageTimestamp,_tmpForwardChatId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun empty(): List<PendingPollVoteEntity> = emptyList<PendingPollVoteEntity>()
  }
}
