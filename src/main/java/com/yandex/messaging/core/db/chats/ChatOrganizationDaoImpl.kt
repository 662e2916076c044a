/*
 * Implements the organization DAO primitives over the chat_organization_cross_ref table with
 * Room's blocking helper. Reads run read-only outside a transaction, and writes run inside their
 * own write transaction. Every private helper prepares a statement, binds the chat id to the only
 * placeholder, steps it, and closes it in finally.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

internal class ChatOrganizationDaoImpl(
    private val database: RoomDatabase
) : ChatOrganizationDaoBase() {
    private val insertAdapter = ChatOrganizationInsertAdapter()

    /**
     * ORDER BY rowId returns the ids in the order their rows were inserted, so the base class sees
     * a stable order.
     */
    override fun queryOrganizationIds(chatInternalId: Long): List<Long> =
        performBlocking(database, isReadOnly = true, inTransaction = false) { connection ->
            queryIds(
                sql = """
        SELECT organization_id FROM chat_organization_cross_ref
        WHERE chat_internal_id = ? ORDER BY rowId
    """,
                chatInternalId = chatInternalId,
                connection = connection
            )
        }

    /**
     * Each call opens a separate transaction of its own, so the base class's delete and this
     * insert commit on their own.
     */
    override fun insertCrossRefs(chatOrganizations: List<ChatOrganizationCrossRef>): LongArray =
        performBlocking(database, isReadOnly = false, inTransaction = true) { connection ->
            insertCrossRefsInternal(chatOrganizations, connection)
        }

    /**
     * COUNT(*) always yields exactly one row, so LIMIT 1 changes nothing. Only organization ids
     * above 0 are counted. A chat whose only stored id is 0 therefore reports false.
     */
    override fun hasOrganizations(chatInternalId: Long): Boolean =
        performBlocking(database, isReadOnly = true, inTransaction = false) { connection ->
            existsInChat(
                sql = """SELECT COUNT(*) FROM chat_organization_cross_ref
        WHERE chat_internal_id = ? AND organization_id > 0 LIMIT 1""",
                chatInternalId = chatInternalId,
                connection = connection
            )
        }

    /**
     * Removes every cross-reference row for the chat, and zero matching rows is not an error.
     */
    override fun deleteByChatId(chatInternalId: Long) {
        performBlocking(database, isReadOnly = false, inTransaction = true) { connection ->
            deleteInChat(
                sql = "DELETE FROM chat_organization_cross_ref WHERE chat_internal_id = ?",
                chatInternalId = chatInternalId,
                connection = connection
            )
        }
    }

    private fun queryIds(
        sql: String,
        chatInternalId: Long,
        connection: SQLiteConnection
    ): List<Long> {
        // Collects column 0 of every row until step() returns false. No match gives an empty list
        // rather than null.
        val _stmt = connection.prepare(sql)
        return try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, chatInternalId)
            val _result = mutableListOf<Long>()
            while (_stmt.step()) {
                val _item: Long
                _item = _stmt.getLong(0)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The adapter binds and runs one insert per cross-reference and returns one long per input
     * item, in the same order.
     */
    private fun insertCrossRefsInternal(
        chatOrganizations: List<ChatOrganizationCrossRef>,
        connection: SQLiteConnection
    ): LongArray = insertAdapter.insertAndReturnIdsArray(connection, chatOrganizations)

    private fun existsInChat(
        sql: String,
        chatInternalId: Long,
        connection: SQLiteConnection
    ): Boolean {
        val _stmt = connection.prepare(sql)
        return try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, chatInternalId)
            // The count comes back as a long and is narrowed to Int before the zero test. The
            // false branch only runs if the query yields no row.
            val _result = if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
            _result
        } finally {
            _stmt.close()
        }
    }

    private fun deleteInChat(
        sql: String,
        chatInternalId: Long,
        connection: SQLiteConnection
    ) {
        val _stmt = connection.prepare(sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, chatInternalId)
            // A single step() runs the DELETE, and the statement returns no rows to read.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Returns an empty list, since every bound and read value here is a long.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
