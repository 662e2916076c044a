/*
 * Implements the ordered user_sticker_packs table on Room. Each override runs a companion helper
 * through performBlocking. Membership checks and listing are read-only, while clear and insertAll
 * each open their own write transaction. Rows carry the index assigned by setPacks, and
 * getAllPackIds sorts by it, so ids come back in the order they were set. For example, ["b", "a"]
 * is stored as (0, "b"), (1, "a") and reads back as ["b", "a"].
 */
package com.yandex.messaging.core.db.bucket

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UserStickerPacksDaoImpl(
    database: RoomDatabase
) : UserStickerPacksDao() {

    private val __db: RoomDatabase = database
    private val __insertionAdapterOfUserStickerPackEntity: EntityInsertAdapter<UserStickerPackEntity>

    init {
        this.__insertionAdapterOfUserStickerPackEntity = object : EntityInsertAdapter<UserStickerPackEntity>() {
            // Insert query for a single entity
            override fun createQuery(): String {
                // OR ABORT makes a constraint conflict fail the statement with an exception, and
                // inside insertAll's transaction the whole batch is then rolled back.
                return "INSERT OR ABORT INTO `user_sticker_packs` (`user_sticker_pack_order`,`user_sticker_pack_id`)"  + " VALUES (?,?)"
            }

            // Binds the entity's columns to the query placeholders
            override fun bind(statement: SQLiteStatement, entity: UserStickerPackEntity) {
                // order is bound first and packId second, matching the column list in the query.
                statement.bindLong(1, entity.order.toLong())
                statement.bindText(2, entity.packId)
            }
        }
    }

    override fun containsPack(packId: String): Boolean {
        return performBlocking(__db, true, false, { _connection ->
            UserStickerPacksDaoImpl.containsPack_consumeAsFlow_1(packId, _connection)
        }
        )
    }

    override fun getAllPackIds(): Array<String> {
        return performBlocking(__db, true, false, { _connection ->
            UserStickerPacksDaoImpl.getAllPackIds_consumeAsFlow_1(_connection)
        }
        )
    }

    /**
     * Called from setPacks after clear, with the entities already numbered 0, 1, 2 and so on.
     */
    override fun insertAll(packs: List<UserStickerPackEntity>) {
        performBlocking(__db, false, true, { _connection ->
            UserStickerPacksDaoImpl.insertAll_consumeAsFlow_1(this@UserStickerPacksDaoImpl, packs, _connection)
        }
        )
    }

    override fun clear() {
        performBlocking(__db, false, true, { _connection ->
            UserStickerPacksDaoImpl.clear_consumeAsFlow_1(_connection)
        }
        )
    }

    companion object {
        private fun containsPack_consumeAsFlow_1(packId: String, __connection: SQLiteConnection): Boolean {
            // COUNT(*) always yields exactly one row, so the else branch is not reached in
            // practice. Any count above zero, including duplicates, means the pack is present.
            val _sql: String = "SELECT COUNT(*) FROM user_sticker_packs WHERE user_sticker_pack_id = ?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, packId)
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        fun emptyItems(): List<Nothing> {
            return emptyList()
        }

        private fun getAllPackIds_consumeAsFlow_1(__connection: SQLiteConnection): Array<String> {
            // Ascending order restores the array positions written by setPacks, and an empty table
            // gives an empty array.
            val _sql: String = "SELECT user_sticker_pack_id FROM user_sticker_packs ORDER BY user_sticker_pack_order ASC"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                val _result: Array<String>
                val _tmpList: MutableList<String>
                _tmpList = java.util.ArrayList()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _tmpList.add(_item)
                }
                _result = _tmpList.toTypedArray()
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun insertAll_consumeAsFlow_1(__dao: UserStickerPacksDaoImpl, packs: List<UserStickerPackEntity>, __connection: SQLiteConnection) {
            // The adapter binds and steps its prepared insert once per entity, in list order.
            __dao.__insertionAdapterOfUserStickerPackEntity.insert(__connection, packs)
        }

        private fun clear_consumeAsFlow_1(__connection: SQLiteConnection) {
            // Deletes every pack so that a following insertAll starts from an empty table.
            val _stmt: SQLiteStatement = __connection.prepare("DELETE FROM user_sticker_packs")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
