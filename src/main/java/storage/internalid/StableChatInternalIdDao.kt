/*
 * Maps a chat id to a long internal id in stable_chat_internal_id through blocking Room reads and
 * a transactional insert.
 */
package storage.internalid

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

class StableChatInternalIdDao(private val __db: RoomDatabase) :
    ChatInternalIdStorage() {
    override fun getInternalId(chatId: String): Long {
        // The UNION with SELECT 0 always yields a row, and the DESC order keeps the larger value.
        // So a missing chat gives 0, a stored 42 gives 42, and a negative stored id also gives 0.
        val _result = performBlocking(__db, true, false, { _connection ->
            val _sql =
                "SELECT internal_id FROM stable_chat_internal_id WHERE id = ? UNION SELECT 0 ORDER BY 1 DESC LIMIT 1"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, chatId)
                val _result: Long
                if (_stmt.step()) {
                    _result = _stmt.getLong(0)
                } else {
                    _result = 0
                }
                return@performBlocking _result
            }
        })
        return _result
    }

    override fun setInternalId(chatId: String, internalId: Long) {
        val _result = performBlocking<Unit>(__db, false, true, { _connection ->
            val _sql = "INSERT INTO stable_chat_internal_id  VALUES(?, ?)"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                // VALUES has no column list, so chatId fills the table's first column and
                // internalId its second.
                _stmt.bindText(_argIndex, chatId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, internalId)
                _stmt.step()
            }
        })
        return _result
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
