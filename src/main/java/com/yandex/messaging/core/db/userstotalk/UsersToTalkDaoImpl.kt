/*
 * Reads and writes the users_to_talk table through Room. Single-entity writes and the two deletes
 * run through performBlocking as write transactions; the lookups by user run read-only without a
 * transaction. Each of these prepares a statement on the given connection, binds arguments by
 * 1-based index and closes the statement in finally. The list and search methods instead build a
 * RoomSQLiteQuery and return an open Cursor of user_id and shown_name sorted by shown_name, which
 * the caller has to close. The nested adapters hold the INSERT and UPDATE SQL and copy entity
 * fields into statement slots in column order.
 */
package com.yandex.messaging.core.db.userstotalk

import android.database.Cursor
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

public class UsersToTalkDaoImpl(
  __db: RoomDatabase,
) : UsersToTalkDao {
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR ABORT, so inserting a row whose user_id and org_id pair already exists fails
   * instead of replacing the row.
   */
  private val __insertAdapterOfUsersToTalkEntity: EntityInsertAdapter<UsersToTalkEntity>

  /**
   * Matches rows by the entity's own user_id and org_id; if no row has that key pair, nothing
   * changes.
   */
  private val __updateAdapterOfUsersToTalkEntity: EntityDeleteOrUpdateAdapter<UsersToTalkEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfUsersToTalkEntity = UsersToTalkInsertAdapter()
    this.__updateAdapterOfUsersToTalkEntity = UsersToTalkUpdateAdapter()
  }

  /**
   * Runs as a write transaction (read-only false, in transaction true) and returns the row id that
   * the adapter reports for the new row.
   */
  public override fun insert(entity: UsersToTalkEntity): Long = performBlocking(__db, false, true) {
      _connection ->
    val _result: Long = __insertAdapterOfUsersToTalkEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Returns the number of rows the UPDATE touched: 1 when the key pair exists and 0 when it does
   * not.
   */
  public override fun update(entity: UsersToTalkEntity): Int = performBlocking(__db, false, true) {
      _connection ->
    val _result: Int = __updateAdapterOfUsersToTalkEntity.handle(_connection, entity)
    _result
  }

  /**
   * Only user_id is matched, so the user is removed from every organization at once; for a user
   * stored under orgs 0 and 5, the result is 2.
   */
  public override fun deleteUser(userId: String): Int = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM users_to_talk WHERE user_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
      // This is read right after step() on the same connection, so it counts the rows this DELETE
      // removed.
      val _result: Int = getTotalChangedRows(_connection)
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Drops the rows that exist only because of a contact (has_contact 1, has_private_chat 0); rows
   * with a private chat stay even if they are contacts.
   */
  public override fun deleteContacts(): Int = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM users_to_talk WHERE has_contact = 1 AND has_private_chat = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
      val _result: Int = getTotalChangedRows(_connection)
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the first matching row, or null if there is none; with no ORDER BY, SQLite decides
   * which row comes first when the user exists under several orgs.
   */
  public override fun getUser(userId: String): UsersToTalkEntity? = performBlocking(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM users_to_talk WHERE user_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // Columns are looked up by name before stepping, and a missing column throws instead of
      // reading the wrong slot.
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _cursorIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "org_id")
      val _cursorIndexOfShownName: Int = getColumnIndexOrThrow(_stmt, "shown_name")
      val _cursorIndexOfHasPrivateChat: Int = getColumnIndexOrThrow(_stmt, "has_private_chat")
      val _cursorIndexOfHasContact: Int = getColumnIndexOrThrow(_stmt, "has_contact")
      val _cursorIndexOfUserSearchKey: Int = getColumnIndexOrThrow(_stmt, "user_search_key")
      val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
      val _result: UsersToTalkEntity?
      if (_stmt.step()) {
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_cursorIndexOfUserId)
        val _tmpOrgId: Long
        _tmpOrgId = _stmt.getLong(_cursorIndexOfOrgId)
        val _tmpShownName: String
        _tmpShownName = _stmt.getText(_cursorIndexOfShownName)
        val _tmpHasPrivateChat: Boolean
        val _tmp: Int
        // Booleans are stored as integers; any nonzero value reads as true.
        _tmp = _stmt.getLong(_cursorIndexOfHasPrivateChat).toInt()
        _tmpHasPrivateChat = _tmp != 0
        val _tmpHasContact: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_cursorIndexOfHasContact).toInt()
        _tmpHasContact = _tmp_1 != 0
        val _tmpUserSearchKey: String
        _tmpUserSearchKey = _stmt.getText(_cursorIndexOfUserSearchKey)
        val _tmpDeleted: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_cursorIndexOfDeleted).toInt()
        _tmpDeleted = _tmp_2 != 0
        _result = UsersToTalkEntity(_tmpUserId, _tmpOrgId, _tmpShownName, _tmpHasPrivateChat,
            _tmpHasContact, _tmpUserSearchKey, _tmpDeleted)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns false both when the user is absent and when has_contact is 0; if the user has several
   * org rows, only the first row decides.
   */
  public override fun hasContact(userId: String): Boolean = performBlocking(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT has_contact FROM users_to_talk WHERE user_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        // Index 0 is has_contact, the only selected column.
        _tmp = _stmt.getLong(0).toInt()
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
   * GROUP BY user_id folds a user stored under several orgs into one row; shown_name then comes
   * from one of those rows.
   */
  public override fun getAllUsers(): Cursor {
    val _statement: RoomSQLiteQuery = acquire("SELECT user_id, shown_name FROM users_to_talk GROUP BY user_id ORDER BY shown_name ", 0)
    return __db.query(_statement)
  }

  public override fun getPublicUsers(): Cursor {
    // The LEFT JOIN keeps users whose org has no organizations row, but such a row passes only
    // when org_id is 0, because is_public is then NULL. A user in org 0 and also in private org 7
    // appears once.
    val _statement: RoomSQLiteQuery = acquire("SELECT user_id, shown_name FROM users_to_talk\n        LEFT JOIN organizations ON organizations.organization_id=users_to_talk.org_id\n        WHERE (org_id = 0 OR organizations.is_public = 1) GROUP BY user_id ORDER BY shown_name", 0)
    return __db.query(_statement)
  }

  public override fun getUsersByOrgId(orgId: Long): Cursor {
    // No GROUP BY is needed here: with org_id fixed, the (user_id, org_id) key allows each user
    // only once.
    val _statement: RoomSQLiteQuery = acquire("SELECT user_id, shown_name FROM users_to_talk WHERE org_id = ? ORDER BY shown_name", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, orgId)
    return __db.query(_statement)
  }

  public override fun searchUsers(searchKey: String): Cursor {
    // Matches searchKey anywhere inside user_search_key; % and _ in searchKey act as LIKE
    // wildcards.
    val _statement: RoomSQLiteQuery = acquire("SELECT user_id, shown_name FROM users_to_talk WHERE user_search_key LIKE '%' || ? || '%' GROUP BY user_id ORDER BY shown_name", 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, searchKey)
    return __db.query(_statement)
  }

  public override fun searchUsersInOrg(orgId: Long, searchKey: String): Cursor {
    // Bindings follow the placeholder order: slot 1 is orgId and slot 2 is the search key.
    val _statement: RoomSQLiteQuery = acquire("SELECT user_id, shown_name FROM users_to_talk\n        WHERE org_id = ? AND user_search_key LIKE '%' || ? || '%'  ORDER BY shown_name", 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, orgId)
    _argIndex = 2
    _statement.bindString(_argIndex, searchKey)
    return __db.query(_statement)
  }

  public override fun searchPublicUsers(searchKey: String): Cursor {
    // Applies the public-org filter of getPublicUsers together with the substring search, still
    // giving one row per user.
    val _statement: RoomSQLiteQuery = acquire("SELECT user_id, shown_name FROM users_to_talk\n        LEFT JOIN organizations ON organizations.organization_id=users_to_talk.org_id\n        WHERE (org_id = 0 OR organizations.is_public = 1)\n        AND user_search_key LIKE '%' || ? || '%'  GROUP BY user_id ORDER BY shown_name",
        1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, searchKey)
    return __db.query(_statement)
  }

  /**
   * The column order in the SQL must match the slot numbers in bind; booleans are written as 1 or
   * 0.
   */
  public class UsersToTalkInsertAdapter internal constructor() : EntityInsertAdapter<UsersToTalkEntity>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `users_to_talk` (`user_id`,`org_id`,`shown_name`,`has_private_chat`,`has_contact`,`user_search_key`,`deleted`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: UsersToTalkEntity) {
      statement.bindText(1, entity.userId)
      statement.bindLong(2, entity.orgId)
      statement.bindText(3, entity.shownName)
      var _tmp: Int = if (entity.hasPrivateChat) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      _tmp = if (entity.hasContact) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      statement.bindText(6, entity.userSearchKey)
      _tmp = if (entity.deleted) 1 else 0
      statement.bindLong(7, _tmp.toLong())
    }
  }

  public class UsersToTalkUpdateAdapter internal constructor() : EntityDeleteOrUpdateAdapter<UsersToTalkEntity>() {
    /**
     * Slots 1 to 7 set every column and slots 8 and 9 select the row by key; both come from the
     * same entity, so the key columns are rewritten with their current values.
     */
    protected override fun createQuery(): String = "UPDATE OR ABORT `users_to_talk` SET `user_id` = ?,`org_id` = ?,`shown_name` = ?,`has_private_chat` = ?,`has_contact` = ?,`user_search_key` = ?,`deleted` = ? WHERE `user_id` = ? AND `org_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UsersToTalkEntity) {
      statement.bindText(1, entity.userId)
      statement.bindLong(2, entity.orgId)
      statement.bindText(3, entity.shownName)
      var _tmp: Int = if (entity.hasPrivateChat) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      _tmp = if (entity.hasContact) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      statement.bindText(6, entity.userSearchKey)
      _tmp = if (entity.deleted) 1 else 0
      statement.bindLong(7, _tmp.toLong())
      statement.bindText(8, entity.userId)
      statement.bindLong(9, entity.orgId)
    }
  }

  public companion object {
    public fun getEmptyList(): List<Any?> = emptyList()
  }
}
