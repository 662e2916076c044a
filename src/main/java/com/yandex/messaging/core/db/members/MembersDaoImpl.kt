/*
 * Room-backed access to the members table: it lists a chat's user ids, deletes one member or a
 * whole chat, inserts a member with flags, and runs the inherited bulk replace of ids and flags.
 * Each method prepares its statement inside performBlocking on __db and binds arguments from index
 * 1. It closes the statement in finally, even when a step throws.
 */
package com.yandex.messaging.core.db.members

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class MembersDaoImpl(
  __db: RoomDatabase,
) : MembersDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfMemberEntity: EntityInsertAdapter<MemberEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfMemberEntity = object : EntityInsertAdapter<MemberEntity>() {
      protected override fun createQuery(): String {
        // A sortOrder of 0 is stored as NULL through nullif, and any other value is stored
        // unchanged. INSERT OR ABORT makes a duplicate chat-and-user pair fail with an error and
        // does not overwrite the row.
        val _sql: String = "INSERT OR ABORT INTO `members` (`sort_order`,`internal_chat_id`,`user_id`,`flags`) VALUES (nullif(?, 0),?,?,?)"
        return _sql
      }

      protected override fun bind(statement: SQLiteStatement, entity: MemberEntity) {
        statement.bindLong(1, entity.sortOrder)
        statement.bindLong(2, entity.internalChatId)
        statement.bindText(3, entity.userId)
        statement.bindLong(4, entity.flags)
      }
    }
  }

  public override fun replaceUserIds(
    chatId: Long,
    userIds: Array<String>,
    flags: LongArray,
  ) {
    // The ids and flags arrays are passed to the inherited replace as given. Running it in a
    // writable transaction makes all its changes commit or roll back together.
    performBlocking(__db, false, true) { _ ->
      super@MembersDaoImpl.replaceUserIds(chatId, userIds, flags)
    }
  }

  public override fun getUserIds(chatId: Long): List<String> {
    // There is no ORDER BY here, unlike the admins query, so SQLite returns the rows in no
    // guaranteed order. A chat with no members gives an empty list.
    val _sql: String = "SELECT user_id FROM members WHERE internal_chat_id=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByChatId(chatId: Long): Int {
    val _sql: String = "DELETE FROM members WHERE internal_chat_id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        _stmt.step()
        // Returns how many rows of the chat were removed, or 0 when there were none.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteMember(chatId: Long, userId: String): Int {
    val _sql: String = "DELETE FROM members WHERE internal_chat_id = ? AND user_id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
        // The chat-and-user pair is the primary key, so this count is 1 when the member existed
        // and 0 otherwise.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the SQLite row id of the new row. The insert fails if the pair is already present.
   */
  public override fun insertMember(memberEntity: MemberEntity): Long = performBlocking(__db, false, true) {
      _connection ->
      __insertionAdapterOfMemberEntity.insertAndReturnId(_connection, memberEntity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
