/*
 * Reads and writes the per-chat edit-history timestamps row in cache_chat_edit_history_timestamps,
 * keyed by chat_internal_id, through Room's blocking connection helper. Reads run read-only
 * outside a transaction, while insert and both updates run in a write transaction. Each query
 * prepares its statement, binds the chat id, steps once and closes the statement in a finally
 * block, so only the first matching row is ever read. Updates never create rows, so a row must be
 * inserted before its timestamps can be updated.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

internal class EditHistoryTimestampsDao(
    private val __db: RoomDatabase
): EditHistoryTimestampsIndex {

    override fun getEditHistory(chatInternalId: Long): EditHistoryTimestampsRecord? =
        performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM cache_chat_edit_history_timestamps where chat_internal_id = ?")
            try {
                statement.bindLong(1, chatInternalId)
                val _columnIndexOfChatInternalId = getColumnIndexOrThrow(statement, "chat_internal_id")
                val _columnIndexOfEditHistoryServerMaxTimestamp = getColumnIndexOrThrow(statement, "edit_history_server_max_timestamp")
                val _columnIndexOfEditHistoryClientMaxTimestamp = getColumnIndexOrThrow(statement, "edit_history_client_max_timestamp")
                // No matching row yields null rather than a record; a NULL stored in a timestamp
                // column is read by getLong as 0.
                if (statement.step()) {
                    EditHistoryTimestampsRecord(
                        chatInternalId = statement.getLong(_columnIndexOfChatInternalId),
                        serverMaxTimestamp = statement.getLong(_columnIndexOfEditHistoryServerMaxTimestamp),
                        clientMaxTimestamp = statement.getLong(_columnIndexOfEditHistoryClientMaxTimestamp)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    /**
     * Uses the INSERT OR ABORT adapter below, so a constraint conflict aborts the statement and
     * the error leaves this method instead of replacing the row; the returned value is the new row
     * id.
     */
    override fun insert(entity: EditHistoryTimestampsRecord): Long =
        performBlocking(__db, false, true) { connection ->
            insertionAdapter.insertAndReturnId(connection, entity)
        }

    override fun getServerMaxTimestamp(chatInternalId: Long): Long?  =
        performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT edit_history_server_max_timestamp FROM cache_chat_edit_history_timestamps where chat_internal_id = ?")
            try {
                statement.bindLong(1, chatInternalId)
                // Null covers both a missing row and a NULL column, unlike getEditHistory, which
                // maps a NULL column to 0.
                if (statement.step() && !statement.isNull(0)) {
                    statement.getLong(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    override fun updateClientMaxTimestamp(chatInternalId: Long, clientMaxTimestamp: Long): Int =
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare("UPDATE cache_chat_edit_history_timestamps SET edit_history_client_max_timestamp = ? WHERE chat_internal_id = ?")
            try {
                statement.bindLong(1, clientMaxTimestamp)
                statement.bindLong(2, chatInternalId)
                // The statement must be stepped before counting, since the changed-row count
                // reflects the last write on this connection; 0 means no row exists for the chat,
                // so updating chat 42 before any insert for it returns 0.
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

    override fun updateServerMaxTimestamp(chatInternalId: Long, serverMaxTimestamp: Long): Int =
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare("UPDATE cache_chat_edit_history_timestamps SET edit_history_server_max_timestamp = ? WHERE chat_internal_id = ?")
            try {
                statement.bindLong(1, serverMaxTimestamp)
                statement.bindLong(2, chatInternalId)
                // Same count rule as the client update: a result of 0 tells the caller that no row
                // was touched.
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

    override fun getClientMaxTimestamp(chatInternalId: Long): Long?  =
        performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT edit_history_client_max_timestamp FROM cache_chat_edit_history_timestamps where chat_internal_id = ?")
            try {
                statement.bindLong(1, chatInternalId)
                if (statement.step() && !statement.isNull(0)) {
                    statement.getLong(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    /**
     * Created at construction, before any method can call insert, and reused for every insert.
     */
    private val insertionAdapter: EntityInsertAdapter<EditHistoryTimestampsRecord> = EditHistoryInsertAdapter()

    private class EditHistoryInsertAdapter : EntityInsertAdapter<EditHistoryTimestampsRecord>() {
        override fun createQuery(): String = "INSERT OR ABORT INTO `cache_chat_edit_history_timestamps` (`chat_internal_id`,`edit_history_server_max_timestamp`,`edit_history_client_max_timestamp`) VALUES (?,?,?)"

        // Bind indexes 1 to 3 follow the column order in createQuery, so the two lists must change
        // together.
        override fun bind(statement: SQLiteStatement, entity: EditHistoryTimestampsRecord) {
            statement.bindLong(1, entity.chatInternalId)
            statement.bindLong(2, entity.serverMaxTimestamp)
            statement.bindLong(3, entity.clientMaxTimestamp)
        }
    }

    companion object {
        /**
         * Empty because every column maps straight to Long with no type converter.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
