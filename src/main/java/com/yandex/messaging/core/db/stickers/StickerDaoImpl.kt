/*
 * Reads and writes sticker packs, stickers and the user pack list in SQLite through Room. Each
 * method runs inside performBlocking. Queries pass isReadOnly=true and use no transaction. Inserts
 * and deletes pass isReadOnly=false and run in a transaction. A query prepares a statement, binds
 * arguments by 1-based index and steps through the rows. It maps the columns into
 * StickerPackEntity, StickerEntity or plain strings, then closes the statement in finally. Entity
 * inserts go through the two private insert adapters held as fields, while the user pack table is
 * written with raw SQL.
 */
package com.yandex.messaging.core.db.stickers

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class StickerDaoImpl(
  private val __db: RoomDatabase,
) : StickerDao() {
  /**
   * Created once per DAO and reused by every insertStickerPack call. It supplies the INSERT OR
   * ABORT statement and binds the entity's fields into it.
   */
  private val __stickerPackEntityInsertionAdapter: EntityInsertAdapter<StickerPackEntity> =
      StickerPackEntityInsertionAdapter()

  /**
   * Created once per DAO and reused by every insertSticker call, in the same way as the pack
   * adapter above.
   */
  private val __stickerEntityInsertionAdapter: EntityInsertAdapter<StickerEntity> =
      StickerEntityInsertionAdapter()

  /**
   * Returns the pack whose sticker_pack_id equals packId, or null when no row matches. The unique
   * index on sticker_pack_id allows at most one match, so only the first step() is read.
   */
  public override fun getStickerPack(packId: String): StickerPackEntity? {
    val _sql: String = "SELECT * FROM sticker_pack_list WHERE sticker_pack_id = ?"
    return performBlocking(__db, true, false) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, packId)
        // Column indexes are looked up by name once, before stepping. A column missing from the
        // result throws here, so no value is read from the wrong slot.
        val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "sticker_pack_id")
        val _cursorIndexOfCoverId: Int = getColumnIndexOrThrow(_stmt, "sticker_pack_cover_id")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "sticker_pack_title")
        val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "sticker_pack_description")
        val _cursorIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "is_local_pack")
        val _result: StickerPackEntity?
        if (_stmt.step()) {
          // Nullable columns are checked with isNull first. SQLite's getLong returns 0 for NULL,
          // so without the check a NULL row_id would come back as 0 instead of null.
          val _tmpRowId: Long?
          if (_stmt.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null
          } else {
            _tmpRowId = _stmt.getLong(_cursorIndexOfRowId)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpCoverId: String?
          if (_stmt.isNull(_cursorIndexOfCoverId)) {
            _tmpCoverId = null
          } else {
            _tmpCoverId = _stmt.getText(_cursorIndexOfCoverId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
          }
          val _tmpIsLocal: Boolean
          val _tmp: Int
          // is_local_pack is stored as an integer, and any non-zero value maps to true. For
          // example, 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_cursorIndexOfIsLocal).toInt()
          _tmpIsLocal = _tmp != 0
          _result = StickerPackEntity(_tmpRowId,_tmpId,_tmpCoverId,_tmpTitle,_tmpDescription,_tmpIsLocal)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null in two cases: when no row matches the (stickerId, packId) key, and when that
   * row's sticker_text is NULL. The result alone cannot tell these two cases apart.
   */
  public override fun getStickerText(stickerId: String, packId: String): String? {
    val _sql: String = "SELECT sticker_text FROM sticker_list WHERE sticker_id=? AND sticker_pack_id=?"
    return performBlocking(__db, true, false) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stickerId)
        _argIndex = 2
        _stmt.bindText(_argIndex, packId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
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

  /**
   * Lists every sticker in the pack in whatever order SQLite returns them. The SQL has no ORDER
   * BY, so sticker_position is not applied here. No matching rows gives an empty list.
   */
  public override fun getStickers(packId: String?): List<StickerEntity> {
    val _sql: String = "SELECT * FROM sticker_list WHERE sticker_pack_id = ?"
    return performBlocking(__db, true, false) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        // A null packId binds SQL NULL. Because `sticker_pack_id = NULL` is never true in SQL, the
        // result is then always an empty list.
        if (packId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, packId)
        }
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "sticker_id")
        val _cursorIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "sticker_pack_id")
        val _cursorIndexOfOriginalPackId: Int = getColumnIndexOrThrow(_stmt, "sticker_original_pack_id")
        val _cursorIndexOfText: Int = getColumnIndexOrThrow(_stmt, "sticker_text")
        val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "sticker_position")
        val _cursorIndexOfAddedTimestamp: Int = getColumnIndexOrThrow(_stmt, "sticker_added_timestamp")
        val _result: MutableList<StickerEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StickerEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpPackId: String
          _tmpPackId = _stmt.getText(_cursorIndexOfPackId)
          val _tmpOriginalPackId: String
          _tmpOriginalPackId = _stmt.getText(_cursorIndexOfOriginalPackId)
          val _tmpText: String?
          if (_stmt.isNull(_cursorIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_cursorIndexOfText)
          }
          val _tmpPosition: Int
          // sticker_position is read as a 64-bit value and narrowed to Int. This matches the
          // insert adapter, which binds it from an Int.
          _tmpPosition = _stmt.getLong(_cursorIndexOfPosition).toInt()
          val _tmpAddedTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfAddedTimestamp)) {
            _tmpAddedTimestamp = null
          } else {
            _tmpAddedTimestamp = _stmt.getLong(_cursorIndexOfAddedTimestamp)
          }
          _item = StickerEntity(_tmpId,_tmpPackId,_tmpOriginalPackId,_tmpText,_tmpPosition,_tmpAddedTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the user pack ids sorted by sticker_user_pack_order, lowest first. Rows with equal
   * order have no defined order among themselves. An empty table gives an empty array.
   */
  public override fun getUserPackIds(): Array<String> {
    val _sql: String = "SELECT sticker_user_pack_id FROM sticker_user_packs ORDER BY sticker_user_pack_order ASC"
    return performBlocking(__db, true, false) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _listResult: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _listResult.add(_item)
        }
        val _result: Array<String> = _listResult.toTypedArray()
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the ids of packs stored with is_local_pack = 0, meaning packs inserted with isLocal
   * false. The order of the ids is unspecified.
   */
  public override fun getNonLocalPackIds(): Array<String> {
    val _sql: String = "SELECT sticker_pack_id FROM sticker_pack_list WHERE is_local_pack=0"
    return performBlocking(__db, true, false) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _listResult: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _listResult.add(_item)
        }
        val _result: Array<String> = _listResult.toTypedArray()
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Because the adapter uses INSERT OR ABORT, inserting a second row with the same (sticker_id,
   * sticker_pack_id) key fails with a constraint error.
   */
  public override fun insertSticker(sticker: StickerEntity): Unit = performBlocking(__db, false, true) {  _connection ->
    __stickerEntityInsertionAdapter.insert(_connection, sticker)
  }

  /**
   * A duplicate sticker_pack_id violates the unique index and aborts the insert. A null rowId lets
   * SQLite assign the next row id.
   */
  public override fun insertStickerPack(stickerPack: StickerPackEntity): Unit = performBlocking(__db, false, true) {  _connection ->
    __stickerPackEntityInsertionAdapter.insert(_connection, stickerPack)
  }

  /**
   * Adds one row to sticker_user_packs. The order value is the sort key that getUserPackIds uses.
   */
  public override fun insertUserPack(userPackId: String, order: Int): Unit {
    val _sql: String = "INSERT INTO sticker_user_packs (sticker_user_pack_id, sticker_user_pack_order) VALUES (?,?)"
    return performBlocking(__db, false, true) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userPackId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, order.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only the pack row. The pack's stickers stay in sticker_list until deleteStickers is
   * called with the same id. An unknown id deletes nothing.
   */
  public override fun deletePack(packId: String): Unit {
    val _sql: String = "DELETE FROM sticker_pack_list WHERE sticker_pack_id=?"
    return performBlocking(__db, false, true) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, packId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every sticker whose sticker_pack_id matches packId, in a single statement.
   */
  public override fun deleteStickers(packId: String): Unit {
    val _sql: String = "DELETE FROM sticker_list WHERE sticker_pack_id=?"
    return performBlocking(__db, false, true) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, packId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has no WHERE clause, so it empties sticker_user_packs completely.
   */
  public override fun deleteAllUserPacks(): Unit {
    val _sql: String = "DELETE FROM sticker_user_packs"
    return performBlocking(__db, false, true) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds the six values in the same order as the column list in createQuery. Changing one without
   * the other would put values into the wrong columns.
   */
  private class StickerPackEntityInsertionAdapter : EntityInsertAdapter<StickerPackEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `sticker_pack_list` (`row_id`,`sticker_pack_id`,`sticker_pack_cover_id`,`sticker_pack_title`,`sticker_pack_description`,`is_local_pack`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StickerPackEntity) {
      var _argIndex: Int = 1
      val _tmpRowId: Long? = entity.rowId
      if (_tmpRowId == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindLong(_argIndex, _tmpRowId)
      }
      _argIndex = 2
      statement.bindText(_argIndex, entity.id)
      _argIndex = 3
      val _tmpCoverId: String? = entity.coverId
      if (_tmpCoverId == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpCoverId)
      }
      _argIndex = 4
      statement.bindText(_argIndex, entity.title)
      _argIndex = 5
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpDescription)
      }
      _argIndex = 6
      // Booleans are stored as 1 or 0, the form that getStickerPack and getNonLocalPackIds read
      // back.
      val _tmp: Int = if (entity.isLocal) 1 else 0
      statement.bindLong(_argIndex, _tmp.toLong())
    }
  }

  /**
   * The parameter order mirrors the column list: id, pack id, original pack id, text, position and
   * timestamp. Text and timestamp are the only values that may be bound as NULL.
   */
  private class StickerEntityInsertionAdapter : EntityInsertAdapter<StickerEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `sticker_list` (`sticker_id`,`sticker_pack_id`,`sticker_original_pack_id`,`sticker_text`,`sticker_position`,`sticker_added_timestamp`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StickerEntity) {
      var _argIndex: Int = 1
      statement.bindText(_argIndex, entity.id)
      _argIndex = 2
      statement.bindText(_argIndex, entity.packId)
      _argIndex = 3
      statement.bindText(_argIndex, entity.originalPackId)
      _argIndex = 4
      val _tmpText: String? = entity.text
      if (_tmpText == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpText)
      }
      _argIndex = 5
      statement.bindLong(_argIndex, entity.position.toLong())
      _argIndex = 6
      val _tmpAddedTimestamp: Long? = entity.addedTimestamp
      if (_tmpAddedTimestamp == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindLong(_argIndex, _tmpAddedTimestamp)
      }
    }
  }

  /**
   * The list is empty because every column maps directly to SQLite text or integer, so no type
   * converters are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
