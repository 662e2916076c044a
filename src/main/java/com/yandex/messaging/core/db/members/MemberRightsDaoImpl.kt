/*
 * Keeps one rights value per user per chat in member_rights. In init, upsert gets an adapter built
 * from an insert statement and an update statement. getRights reads the value back. Both run
 * through performBlocking on __db and block until they are done.
 */
package com.yandex.messaging.core.db.members

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class MemberRightsDaoImpl(
  __db: RoomDatabase,
) : MemberRightsDao {
  private val __db: RoomDatabase

  private val __upsertionAdapterOfMemberRightsEntity: EntityUpsertAdapter<MemberRightsEntity>
  init {
    this.__db = __db
    // The adapter tries the INSERT first. If that fails on the chat-and-user key, it runs the
    // UPDATE, so upserting the same pair twice overwrites rights and adds no second row.
    this.__upsertionAdapterOfMemberRightsEntity = EntityUpsertAdapter<MemberRightsEntity>(
        object : EntityInsertAdapter<MemberRightsEntity>() {
          protected override fun createQuery(): String =
              "INSERT INTO `member_rights` (`internal_chat_id`,`user_id`,`rights`) VALUES (?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: MemberRightsEntity) {
            statement.bindLong(1, entity.internalChatId)
            statement.bindText(2, entity.userId)
            // rights is widened to Long on write, and getRights narrows it back with toInt, so a
            // value such as -1 comes back as -1.
            statement.bindLong(3, entity.rights.toLong())
          }
        },
        object : EntityDeleteOrUpdateAdapter<MemberRightsEntity>() {
          protected override fun createQuery(): String =
              "UPDATE `member_rights` SET `internal_chat_id` = ?,`user_id` = ?,`rights` = ? WHERE `internal_chat_id` = ? AND `user_id` = ?"

          // Parameters 1 to 3 hold the new values, and parameters 4 and 5 find the existing row by
          // the same key.
          protected override fun bind(statement: SQLiteStatement, entity: MemberRightsEntity) {
            statement.bindLong(1, entity.internalChatId)
            statement.bindText(2, entity.userId)
            statement.bindLong(3, entity.rights.toLong())
            statement.bindLong(4, entity.internalChatId)
            statement.bindText(5, entity.userId)
          }
        },
    )
  }

  public override fun upsert(rights: MemberRightsEntity) {
    // This is writable and in a transaction, so the insert attempt and any update that follows act
    // as one step.
    performBlocking(__db, false, true) { _connection ->
      __upsertionAdapterOfMemberRightsEntity.upsert(_connection, rights)
    }
  }

  public override fun getRights(chatId: Long, userId: String): Int? {
    val _sql: String = "SELECT rights FROM member_rights WHERE internal_chat_id = ? AND user_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        val _result: Int?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0).toInt()
          }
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
    /**
     * No type converters are needed, because every column is a plain number or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
