/*
 * Room-backed access to the admins table of each chat: it lists user ids in stored order, deletes
 * a chat's rows, inserts one row, and runs the inherited bulk replace. Each method calls
 * performBlocking on __db, so the caller is blocked until the statement finishes.
 */
package com.yandex.messaging.core.db.members

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class AdminDaoImpl(
  __db: RoomDatabase,
) : AdminDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfAdminEntity: EntityInsertAdapter<AdminEntity>
  init {
    this.__db = __db
    // sortOrder is bound to nullif(?, 0), so a default of 0 is stored as NULL while a value such
    // as 5 is stored as 5. INSERT OR ABORT makes a conflicting row fail instead of replacing it.
    this.__insertionAdapterOfAdminEntity = object : EntityInsertAdapter<AdminEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `admins` (`sort_order`,`internal_chat_id`,`user_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdminEntity) {
        statement.bindLong(1, entity.sortOrder)
        statement.bindLong(2, entity.internalChatId)
        statement.bindText(3, entity.userId)
      }
    }
  }

  public override fun replaceUserIds(chatId: Long, userIds: Array<String>) {
    // Runs the inherited replace in a writable transaction, so all its statements commit or roll
    // back together.
    performBlocking(__db, false, true) { _ ->
      super@AdminDaoImpl.replaceUserIds(chatId, userIds)
    }
  }

  public override fun getUserIds(chatId: Long): List<String> {
    val _sql: String = "SELECT user_id FROM admins WHERE internal_chat_id = ? ORDER BY sort_order"
    // This read is read-only and runs outside a transaction. A chat with no admins gives an empty
    // list.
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
    val _sql: String = "DELETE FROM admins WHERE internal_chat_id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        _stmt.step()
        // Returns the number of rows this delete removed, or 0 when the chat had none.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id that SQLite assigns to the inserted row.
   */
  public override fun insertAdmin(adminEntity: AdminEntity): Long = performBlocking(__db, false, true) {
      _connection ->
      __insertionAdapterOfAdminEntity.insertAndReturnId(_connection, adminEntity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
