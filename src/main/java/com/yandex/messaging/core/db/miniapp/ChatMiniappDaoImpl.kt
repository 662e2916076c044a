/*
 * Implements `ChatMiniappDao` against the `chat_miniapp` table using Room's statement API. Each
 * method runs inside `performBlocking`: reads pass read-only and no transaction, while writes pass
 * writable and in a transaction. Reads prepare a statement, bind arguments, step through the rows
 * and map columns into `ChatMiniappEntity`, closing the statement in `finally`. Inserts go through
 * one shared adapter built in `init`.
 */
package com.yandex.messaging.core.db.miniapp

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

@SuppressWarnings(value = ["unchecked", "deprecation"])
public class ChatMiniappDaoImpl(
  __db: RoomDatabase,
) : ChatMiniappDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfChatMiniappEntity: EntityInsertAdapter<ChatMiniappEntity>

  init {
    this.__db = __db
    // `OR REPLACE` means inserting an entity whose `chat_id` already exists overwrites that row,
    // so the latest URL for a chat wins.
    this.__insertionAdapterOfChatMiniappEntity = object : EntityInsertAdapter<ChatMiniappEntity>() {
      override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `chat_miniapp` (`chat_id`,`miniapp_url`) VALUES (?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: ChatMiniappEntity) {
        statement.bindText(1, entity.chatId)
        val _tmpMiniappUrl: String? = entity.miniappUrl
        // A null URL is stored as SQL NULL, and the read paths turn it back into null.
        if (_tmpMiniappUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpMiniappUrl)
        }
      }
    }
  }

  /**
   * The whole list is written inside one transaction; an empty list writes nothing.
   */
  public override fun insertAll(entities: List<ChatMiniappEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertionAdapterOfChatMiniappEntity.insert(_connection, entities)
  }

  public override fun getByChatId(chatId: String): ChatMiniappEntity? {
    val _sql: String = "SELECT * FROM chat_miniapp WHERE chat_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        // Resolving the indexes by name throws if the result lacks either column, instead of
        // reading the wrong one.
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfMiniappUrl: Int = getColumnIndexOrThrow(_stmt, "miniapp_url")
        val _result: ChatMiniappEntity?
        if (_stmt.step()) {
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpMiniappUrl: String?
          if (_stmt.isNull(_columnIndexOfMiniappUrl)) {
            _tmpMiniappUrl = null
          } else {
            _tmpMiniappUrl = _stmt.getText(_columnIndexOfMiniappUrl)
          }
          _result = ChatMiniappEntity(_tmpChatId,_tmpMiniappUrl)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in `finally` frees the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override fun getAll(): List<ChatMiniappEntity> {
    val _sql: String = "SELECT * FROM chat_miniapp"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfMiniappUrl: Int = getColumnIndexOrThrow(_stmt, "miniapp_url")
        val _result: MutableList<ChatMiniappEntity> = mutableListOf()
        // Each step yields one row; an empty table returns an empty list rather than null.
        while (_stmt.step()) {
          val _item: ChatMiniappEntity
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpMiniappUrl: String?
          if (_stmt.isNull(_columnIndexOfMiniappUrl)) {
            _tmpMiniappUrl = null
          } else {
            _tmpMiniappUrl = _stmt.getText(_columnIndexOfMiniappUrl)
          }
          _item = ChatMiniappEntity(_tmpChatId,_tmpMiniappUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Int {
    val _sql: String = "DELETE FROM chat_miniapp"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        // Gives the number of rows the `DELETE` just removed, which becomes the method's return
        // value.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity uses only strings, so Room needs no type converters.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
