/*
 * Implements SharingDao against the objects_to_share table using Room. Deletes, the existence
 * check, inserts and the display-name update run as blocking calls, with writes inside a
 * transaction, while the three query methods hand back a raw Cursor built from a RoomSQLiteQuery.
 * Those queries join each share row to chats and users, and queryPublic also to organizations,
 * sorted by newest sort_time first and then by name. upsert and addObject in the base class reach
 * the table only through insertEntity, existsForUser and updateDisplayName.
 */
package com.yandex.messaging.core.db.share

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class SharingDaoImpl(
  __db: RoomDatabase,
) : SharingDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfSharingEntity: EntityInsertAdapter<SharingEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfSharingEntity = object : EntityInsertAdapter<SharingEntity>() {
      // OR REPLACE lets a row that clashes on a unique constraint overwrite the existing one; a
      // null rowId is bound as NULL rather than a number.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `objects_to_share` (`row_id`,`chat_id`,`user_id`,`org_id`,`display_name`,`sort_time`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SharingEntity) {
        val _tmpRowId: Int? = entity.rowId
        if (_tmpRowId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpRowId.toLong())
        }
        val _tmpChatId: String? = entity.chatId
        if (_tmpChatId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpChatId)
        }
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserId)
        }
        statement.bindLong(4, entity.orgId)
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDisplayName)
        }
        statement.bindLong(6, entity.sortTime)
      }
    }
  }

  public override fun deleteByChatId(chatId: String): Int = performBlocking(__db, false, true) { _connection->
    val _sql: String = "DELETE FROM objects_to_share WHERE chat_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, chatId)
      _stmt.step()
      // Returns the number of rows the DELETE removed, 0 when no row had that chat id; rows with a
      // NULL chat_id never match.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public override fun deleteByUserId(userId: String): Int = performBlocking(__db, false, true) { _connection->
    val _sql: String = "DELETE FROM objects_to_share WHERE user_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
      // Rows with a null user id are never removed here, since NULL never equals the bound value.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * The caller owns the returned Cursor and must close it. The LEFT JOINs keep share rows that
   * have no matching chat or user, leaving those columns NULL. GROUP BY folds rows with the same
   * chat_id and user_id into one, and SQLite takes its other columns from one of them. For
   * example, a row with sort_time 10 sorts ahead of an upserted row with sort_time -1.
   */
  public override fun queryAll(): Cursor {
    val _sql: String = """
        |
        |        SELECT
        |            objects_to_share.chat_id,
        |            objects_to_share.user_id,
        |            objects_to_share.display_name,
        |            chats.chat_internal_id,
        |            chats.addressee_id,
        |            chats.flags,
        |            chats.current_profile_id,
        |            chats.is_transient,
        |            users.robot
        |        FROM objects_to_share
        |        LEFT JOIN chats ON objects_to_share.chat_id = chats.chat_id
        |        LEFT JOIN users ON objects_to_share.user_id = users.user_id
        |        GROUP BY objects_to_share.chat_id, objects_to_share.user_id
        |        ORDER BY objects_to_share.sort_time DESC, objects_to_share.display_name ASC
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return __db.query(_statement)
  }

  /**
   * Filters by org_id and has no GROUP BY, so two rows for the same chat and user in that
   * organization both appear; the single argument is bound at index 1.
   */
  public override fun queryByOrgId(orgId: Long): Cursor {
    val _sql: String = """
        |
        |        SELECT
        |            objects_to_share.chat_id,
        |            objects_to_share.user_id,
        |            objects_to_share.display_name,
        |            chats.chat_internal_id,
        |            chats.addressee_id,
        |            chats.flags,
        |            chats.current_profile_id,
        |            chats.is_transient,
        |            users.robot
        |        FROM objects_to_share
        |        LEFT JOIN chats ON objects_to_share.chat_id = chats.chat_id
        |        LEFT JOIN users ON objects_to_share.user_id = users.user_id
        |        WHERE objects_to_share.org_id = ?
        |        ORDER BY objects_to_share.sort_time DESC, objects_to_share.display_name ASC
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, orgId)
    return __db.query(_statement)
  }

  /**
   * A row is kept when its org_id is 0 or its organization is public. With no matching
   * organization row, is_public is NULL and the row drops out unless org_id is 0. GROUP BY then
   * merges the same chat and user across organizations.
   */
  public override fun queryPublic(): Cursor {
    val _sql: String = """
        |
        |        SELECT
        |            objects_to_share.chat_id,
        |            objects_to_share.user_id,
        |            objects_to_share.display_name,
        |            chats.chat_internal_id,
        |            chats.addressee_id,
        |            chats.flags,
        |            chats.current_profile_id,
        |            chats.is_transient,
        |            users.robot
        |        FROM objects_to_share
        |        LEFT JOIN chats ON objects_to_share.chat_id = chats.chat_id
        |        LEFT JOIN users ON objects_to_share.user_id = users.user_id
        |        LEFT JOIN organizations ON organizations.organization_id = objects_to_share.org_id
        |        WHERE objects_to_share.org_id = 0 OR organizations.is_public = 1
        |        GROUP BY objects_to_share.chat_id, objects_to_share.user_id
        |        ORDER BY objects_to_share.sort_time DESC, objects_to_share.display_name ASC
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return __db.query(_statement)
  }

  protected override fun existsForUser(userId: String, orgId: Long): Boolean =
      performBlocking(__db, true, false) { _connection->
    val _sql: String = "SELECT count(*) FROM objects_to_share WHERE user_id = ? AND org_id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, orgId)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        // Any count above zero, such as 2 duplicate rows, reads as true.
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs in its own write transaction, separate from the existsForUser call that upsert makes
   * first.
   */
  protected override fun insertEntity(entity: SharingEntity): Long = performBlocking(__db, false, true) { _connection->
    val _result = this.__insertAdapterOfSharingEntity.insertAndReturnId(_connection, entity)
    _result
  }

  protected override fun updateDisplayName(
    userId: String,
    orgId: Long,
    displayName: String?,
  ): Int = performBlocking(__db, false, true) { _connection->
    val _sql: String = "UPDATE objects_to_share SET display_name = ? WHERE user_id = ? AND org_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // A null displayName binds NULL, clearing the stored name on every matching row.
      if (displayName == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, displayName)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, userId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, orgId)
      _stmt.step()
      // Returns how many rows were renamed, which can be more than one if the user has several
      // rows in the organization.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun empty(): List<SharingEntity> = emptyList<SharingEntity>()
  }
}
