/*
 * Reads and writes chat notification rows through Room's blocking helper, so each call holds the
 * calling thread until the database work ends. findLastShownTimestamp runs a read-only query
 * outside any transaction. upsert hands the entity to the insert adapter inside a write
 * transaction, and that adapter's replace-on-conflict statement gives upsert its meaning.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

internal class ChatNotificationsDaoImpl(
    private val database: RoomDatabase
) : ChatNotificationsDao {
    private val insertAdapter = ChatNotificationInsertAdapter()

    /**
     * Returns null in two cases: no row has this chat id, or the matching row stores NULL for the
     * timestamp.
     */
    override fun findLastShownTimestamp(internalId: Long): Long? {
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false
        ) { connection ->
            queryLastShownTimestamp(
                sql = "SELECT last_shown_message_timestamp FROM chat_notifications WHERE chat_internal_id = ?",
                internalId = internalId,
                connection = connection
            )
        }
    }

    override fun upsert(entity: ChatNotificationEntity) {
        performBlocking(
            db = database,
            isReadOnly = false,
            inTransaction = true
        ) { connection ->
            insertAdapter.insert(connection, entity)
        }
    }

    /**
     * Binds the id to the only placeholder and reads just the first column of the first row. Any
     * later rows are ignored. The statement is closed in finally even when binding or stepping
     * throws.
     */
    private fun queryLastShownTimestamp(
        sql: String,
        internalId: Long,
        connection: SQLiteConnection
    ): Long? {
        val _stmt = connection.prepare(sql)
        return try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, internalId)
            // step() returns false when no row matched, which leads to null.
            val _result = if (_stmt.step()) {
                if (_stmt.isNull(0)) {
                    null
                } else {
                    _stmt.getLong(0)
                }
            } else {
                null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Returns an empty list, since these queries only bind and read longs.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
