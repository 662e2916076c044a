package com.yandex.messaging.core.db.bucket

import androidx.room.RoomDatabase

class UserStickerPacksDaoImpl(
    database: RoomDatabase
) : UserStickerPacksDao() {

    private val __db: RoomDatabase = database
    private val __insertionAdapterOfUserStickerPackEntity: t2.l_2<UserStickerPackEntity>

    init {
        this.__insertionAdapterOfUserStickerPackEntity = object : t2.l_2<UserStickerPackEntity>() {
            // Insert query for a single entity
            override fun b(): String {
                // ABORT makes a conflicting insert fail instead of overwriting; setPacks clears
                // the table first so a fresh list does not collide with old rows.
                return "INSERT OR ABORT INTO `user_sticker_packs` (`user_sticker_pack_order`,`user_sticker_pack_id`)"  + " VALUES (?,?)"
            }

            // Binds the entity's columns to the query placeholders
            override fun a(statement: B2.d_2, entity: UserStickerPackEntity) {
                // Order is bound before the id to match the column list in the insert text.
                statement.D(1, entity.order.toLong())
                statement.V1(2, entity.packId)
            }
        }
    }

    override fun containsPack(packId: String): Boolean {
        return y2.b_2.e(__db, true, false, { _connection ->
            UserStickerPacksDaoImpl.containsPack_consumeAsFlow_1(packId, _connection)
        }
        )
    }

    override fun getAllPackIds(): Array<String> {
        return y2.b_2.e(__db, true, false, { _connection ->
            UserStickerPacksDaoImpl.getAllPackIds_consumeAsFlow_1(_connection)
        }
        )
    }

    override fun insertAll(packs: List<UserStickerPackEntity>) {
        y2.b_2.e(__db, false, true, { _connection ->
            UserStickerPacksDaoImpl.insertAll_consumeAsFlow_1(this@UserStickerPacksDaoImpl, packs, _connection)
        }
        )
    }

    override fun clear() {
        y2.b_2.e(__db, false, true, { _connection ->
            UserStickerPacksDaoImpl.clear_consumeAsFlow_1(_connection)
        }
        )
    }

    companion object {
        private fun containsPack_consumeAsFlow_1(packId: String, __connection: B2.b_2): Boolean {
            // COUNT(*) always returns exactly one row, so a missing pack gives 0 and maps to false
            // rather than reaching the else branch.
            val _sql: String = "SELECT COUNT(*) FROM user_sticker_packs WHERE user_sticker_pack_id = ?"
            val _stmt: B2.d_2 = __connection.B1(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.V1(_argIndex, packId)
                val _result: Boolean
                if (_stmt.H()) {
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

        private fun getAllPackIds_consumeAsFlow_1(__connection: B2.b_2): Array<String> {
            // Sorting by the stored order returns the ids in the same positions setPacks received
            // them.
            val _sql: String = "SELECT user_sticker_pack_id FROM user_sticker_packs ORDER BY user_sticker_pack_order ASC"
            val _stmt: B2.d_2 = __connection.B1(_sql)
            try {
                val _result: Array<String>
                val _tmpList: MutableList<String>
                _tmpList = java.util.ArrayList()
                while (_stmt.H()) {
                    val _item: String
                    _item = _stmt.V2(0)
                    _tmpList.add(_item)
                }
                _result = _tmpList.toTypedArray()
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun insertAll_consumeAsFlow_1(__dao: UserStickerPacksDaoImpl, packs: List<UserStickerPackEntity>, __connection: B2.b_2) {
            __dao.__insertionAdapterOfUserStickerPackEntity.c(__connection, packs)
        }

        private fun clear_consumeAsFlow_1(__connection: B2.b_2) {
            val _stmt: B2.d_2 = __connection.B1("DELETE FROM user_sticker_packs")
            try {
                _stmt.H()
            } finally {
                _stmt.close()
            }
        }
    }
}
