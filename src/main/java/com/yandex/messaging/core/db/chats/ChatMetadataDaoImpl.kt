/*
 * Implements the chat_metadata queries by hand over Room's connection API. Every method runs its
 * body through performBlocking: reads use a read-only connection without a transaction, and writes
 * run inside a write transaction. findByInternalId maps columns by name into a ChatRecord. insert
 * delegates to a ChatMetadataInsertionAdapter held in a field. remove reports how many rows its
 * DELETE touched. Each prepared statement is closed in a finally block, so it is released even
 * when binding or reading throws.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow

class ChatMetadataDaoImpl(
    __db: RoomDatabase
) : ChatMetadataDao {
    private val __db: RoomDatabase = __db

    /**
     * Built once and reused for every insert. It supplies the INSERT OR REPLACE text and the
     * per-column binding.
     */
    private val __insertAdapterOfChatRecord: EntityInsertAdapter<ChatRecord> = ChatMetadataInsertionAdapter()

    override fun findByInternalId(internalId: Long): ChatRecord? {
        val _cmd: String = "SELECT * FROM chat_metadata WHERE chat_internal_id = ?"
        // The arguments true, false request a read-only connection with no transaction.
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, internalId)
                // Columns are found by name rather than position, so SELECT * works whatever the
                // table's column order. A column missing from the result throws here, before any
                // row is read.
                val _columnIndexOfInternalId: Int = getColumnIndexOrThrow(_stmt, "chat_internal_id")
                val _columnIndexOfKeyBytes: Int = getColumnIndexOrThrow(_stmt, "chatbar")
                val _columnIndexOfValueBytes: Int = getColumnIndexOrThrow(_stmt, "calls_settings")
                val _columnIndexOfExtraBytes: Int = getColumnIndexOrThrow(_stmt, "complain_action")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "miniapp_url")
                val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "allow_unsafe_miniapp")
                val _columnIndexOfMuted: Int = getColumnIndexOrThrow(_stmt, "view_importants_list")
                // If step() returns false, no row matched and the result stays null. Only the
                // first row is read, even if more than one matched.
                val _result: ChatRecord?
                if (_stmt.step()) {
                    val _tmpInternalId: Long
                    _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId)
                    // Each nullable blob or text column is checked with isNull first, so SQL NULL
                    // becomes Kotlin null rather than an empty value.
                    val _tmpKeyBytes: ByteArray?
                    if (_stmt.isNull(_columnIndexOfKeyBytes)) {
                        _tmpKeyBytes = null
                    } else {
                        _tmpKeyBytes = _stmt.getBlob(_columnIndexOfKeyBytes)
                    }
                    val _tmpValueBytes: ByteArray?
                    if (_stmt.isNull(_columnIndexOfValueBytes)) {
                        _tmpValueBytes = null
                    } else {
                        _tmpValueBytes = _stmt.getBlob(_columnIndexOfValueBytes)
                    }
                    val _tmpExtraBytes: ByteArray?
                    if (_stmt.isNull(_columnIndexOfExtraBytes)) {
                        _tmpExtraBytes = null
                    } else {
                        _tmpExtraBytes = _stmt.getBlob(_columnIndexOfExtraBytes)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    // Booleans are stored as integers. NULL stays null, and any nonzero value is
                    // true: a stored 2 reads as true and a stored 0 as false.
                    val _tmpPinned: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfPinned)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
                    }
                    _tmpPinned = _tmp?.let { _tmp != 0 }
                    val _tmpMuted: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfMuted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfMuted).toInt()
                    }
                    _tmpMuted = _tmp_1?.let { _tmp_1 != 0 }
                    _result = ChatRecord(
                        internalId = _tmpInternalId,
                        keyBytes = _tmpKeyBytes,
                        valueBytes = _tmpValueBytes,
                        extraBytes = _tmpExtraBytes,
                        name = _tmpName,
                        pinned = _tmpPinned,
                        muted = _tmpMuted
                    )
                } else {
                    _result = null
                }
                val _result_1: ChatRecord? = _result
                return@performBlocking _result_1
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The arguments false, true request a writable connection inside a transaction. The result is
     * the row id that insertAndReturnId gives for the inserted or replacing row.
     */
    override fun insert(entity: ChatRecord): Long = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
        val _result: Long = this@ChatMetadataDaoImpl.__insertAdapterOfChatRecord.insertAndReturnId(_connection, entity)
        _result
    }

    override fun remove(internalId: Long): Int {
        val _cmd: String = "DELETE FROM chat_metadata WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_cmd)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, internalId)
                _stmt.step()
                // Counts the rows this DELETE removed: 0 when no row had that internal id, 1 when
                // one did.
                val _result: Int = getTotalChangedRows(_connection)
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * No type converters are declared, since every column maps to a Long, String, ByteArray or
         * integer-coded Boolean.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
