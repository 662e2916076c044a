/*
 * Fills and reads two panel tables: sticker_panel_pack_view, whose rows are copied from
 * sticker_pack_list, and sticker_panel_sticker_view, whose rows are pack header rows plus entries
 * from sticker_list. Writes run through performBlocking as writes inside a transaction, the count
 * runs read-only, and the two query methods return raw Cursors ordered by sticker_item_position.
 * The insert methods only add rows, so old rows stay until the matching delete method empties the
 * table. The inserted positions decide the order in which the cursors later yield rows.
 */
package com.yandex.messaging.core.db.stickers

import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

class StickerPanelDao(private val database: RoomDatabase) : StickerUserPackDao() {

    /**
     * Deletes every row of sticker_panel_pack_view, which is the table queryPackOrder reads and
     * setPackOrderStart fills.
     */
    override fun clearPackOrder() {
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM sticker_panel_pack_view"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
              } finally {
                  _stmt.close()
              }
        }
    }

    /**
     * Deletes every row of sticker_panel_sticker_view, which is the table queryUserPacks reads and
     * setPackStickersStart and setPackOrderEnd fill.
     */
    override fun resetPackIndices() {
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM sticker_panel_sticker_view"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
              } finally {
                  _stmt.close()
              }
        }
    }

    /**
     * Runs outside performBlocking and hands the open Cursor to the caller, who then owns it and
     * must close it.
     */
    override fun queryPackOrder(): Cursor {
        val _sql: String = "SELECT sticker_item_position,\n                  sticker_pack_cover_id,\n                  sticker_item_position_in_panel,\n                  sticker_pack_id,\n                  sticker_pack_title,\n                  sticker_pack_description\n           FROM sticker_panel_pack_view\n           ORDER BY sticker_item_position ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return database.query(_statement)
    }

    /**
     * Rows come in ascending sticker_item_position, so header rows and sticker rows interleave by
     * the positions they were given on insert.
     */
    override fun queryUserPacks(): Cursor {
        val _sql: String = "SELECT sticker_item_position,\n                  sticker_original_pack_id,\n                  sticker_header,\n                  sticker_id,\n                  sticker_text,\n                  sticker_pack_position\n           FROM sticker_panel_sticker_view\n           ORDER BY sticker_item_position ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return database.query(_statement)
    }

    override fun getPackStickerCount(packId: String): Int {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String = "SELECT COUNT(*) FROM sticker_list WHERE sticker_pack_id=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, packId)
                val _result: Int
                // COUNT(*) always yields one row, so the 0 branch only guards a step with no row;
                // a pack with three stickers in sticker_list returns 3, and an unknown id returns
                // 0.
                if (_stmt.step()) {
                    val _tmp: Long
                    _tmp = _stmt.getLong(0)
                    _result = _tmp.toInt()
                  } else {
                      _result = 0
                  }
                _result
              } finally {
                  _stmt.close()
              }
        }
    }

    override fun setPackOrderStart(
        packId: String,
        panelPosition: Long,
        itemPosition: Long,
    ): Long {
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "INSERT INTO sticker_panel_pack_view\n              SELECT ?, sticker_pack_cover_id, sticker_pack_title, sticker_pack_id, sticker_pack_description, ?\n              FROM sticker_pack_list\n              WHERE sticker_pack_id=?"
            // No column list is given, so the selected values fill the table's columns by
            // position: itemPosition goes first, panelPosition goes last, and the rest is copied
            // from sticker_pack_list; one row is inserted per matching pack, and none if the id is
            // unknown.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, itemPosition)
                _argIndex = 2
                _stmt.bindLong(_argIndex, panelPosition)
                _argIndex = 3
                _stmt.bindText(_argIndex, packId)
                _stmt.step()
                val _result: Long
                _result = getLastInsertedRowId(_connection)
                _result
              } finally {
                  _stmt.close()
              }
        }
    }

    override fun setPackStickersStart(
        packId: String,
        itemPosition: Long,
        packPosition: Long,
    ): Long {
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "INSERT INTO sticker_panel_sticker_view\n           SELECT ?, sticker_pack_id, sticker_pack_id, ?, sticker_pack_title, NULL, NULL\n           FROM sticker_pack_list\n           WHERE sticker_pack_id=?"
            // Adds a header row for the pack, with its id in two columns, its title fifth and NULL
            // in the last two columns; itemPosition is its slot in the order queryUserPacks
            // returns.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, itemPosition)
                _argIndex = 2
                _stmt.bindLong(_argIndex, packPosition)
                _argIndex = 3
                _stmt.bindText(_argIndex, packId)
                _stmt.step()
                val _result: Long
                _result = getLastInsertedRowId(_connection)
                _result
              } finally {
                  _stmt.close()
              }
        }
    }

    override fun setPackOrderEnd(
        packId: String,
        offset: Long,
        packPosition: Long,
    ): Long {
        return performBlocking(database, false, true) { _connection ->
            val _sql: String = "INSERT INTO sticker_panel_sticker_view\n           SELECT sticker_position+?, sticker_pack_id, sticker_original_pack_id, ?, NULL, sticker_text, sticker_id\n           FROM sticker_list\n           WHERE sticker_pack_id=?"
            // Copies every sticker of the pack, shifting sticker_position by offset: with offset
            // 11, positions 0, 1 and 2 land at 11, 12 and 13, just after a header placed at 10.
            // Here the fifth column is NULL and text and id are filled, the reverse of a header
            // row.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, offset)
                _argIndex = 2
                _stmt.bindLong(_argIndex, packPosition)
                _argIndex = 3
                _stmt.bindText(_argIndex, packId)
                _stmt.step()
                val _result: Long
                _result = getLastInsertedRowId(_connection)
                _result
              } finally {
                  _stmt.close()
              }
        }
    }

    override fun reorderUserPacks(orderedPackIds: Array<String>) {
        // Runs the base reordering inside a single write transaction
        return performBlocking(database, false, true) { _ ->
            super.reorderUserPacks(orderedPackIds)
        }
    }

    companion object {
        fun emptyList(): List<Any> = kotlin.collections.emptyList()
    }
}
