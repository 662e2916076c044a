/*
 * Stores, per user id, the timestamp at which that user's private chat was hidden, in the
 * local_hidden_private_chats_bucket table, using Room's connection API. Every public operation
 * goes through performBlocking. Reads take a read-only connection without a transaction, while
 * clear and replaceAll take a writable connection inside a transaction. The companion helpers
 * prepare a statement, step it and close it in a finally block, so the statement is released even
 * when binding or reading throws. All inserts use one EntityInsertAdapter created per DAO
 * instance.
 */
package com.yandex.messaging.core.db.bucket

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class HiddenPrivateChatsDao(
    database: RoomDatabase
) : UserVersionsStore() {

    private val database: RoomDatabase
    /**
     * Created once and reused by every replaceAll call; the companion's insertEntities reaches it
     * through the dao argument.
     */
    private val insertionAdapter: EntityInsertAdapter<HiddenPrivateChatsEntity> =
        HiddenPrivateChatsInsertAdapter()

    init {
        this.database = database
    }

    private class HiddenPrivateChatsInsertAdapter :
        EntityInsertAdapter<HiddenPrivateChatsEntity>() {
        /**
         * With INSERT OR ABORT, a constraint violation fails the statement with an exception, and
         * replaceAll's transaction then rolls back the batch.
         */
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `local_hidden_private_chats_bucket` (`user_id`,`hide_timestamp`) VALUES (?,?)"

        /**
         * Placeholders are 1-based: position 1 gets user_id and position 2 gets hide_timestamp,
         * matching the column order in createQuery.
         */
        override fun bind(statement: SQLiteStatement, entity: HiddenPrivateChatsEntity) {
            statement.bindText(1, entity.userId)
            statement.bindLong(2, entity.hideTimestamp)
        }
    }

    override fun clear() {
        performBlocking(database, false, true) { connection ->
            executeDelete("DELETE FROM local_hidden_private_chats_bucket", connection)
        }
    }

    override fun getEntries(): List<HiddenPrivateChatsEntity> =
        performBlocking(database, true, false) { connection ->
            queryAllEntries("SELECT user_id, hide_timestamp FROM local_hidden_private_chats_bucket", connection)
        }

    /**
     * Returns null both when no row matches userId and when the matching row's hide_timestamp is
     * NULL; otherwise returns the stored timestamp.
     */
    override fun getVersion(userId: String): Long? =
        performBlocking(database, true, false) { connection ->
            queryHideTimestamp(
                "SELECT hide_timestamp FROM local_hidden_private_chats_bucket WHERE user_id = ?",
                userId,
                connection
            )
        }

    /**
     * Inserts every entry through the shared adapter inside one writable transaction; an empty
     * list leaves the table unchanged.
     */
    override fun replaceAll(entries: List<HiddenPrivateChatsEntity>) {
        performBlocking(database, false, true) { connection ->
            insertEntities(this, entries, connection)
        }
    }

    companion object {
        fun getEmptyList(): List<HiddenPrivateChatsEntity> = listOf()

        private fun queryAllEntries(
            sql: String,
            connection: SQLiteConnection
        ): List<HiddenPrivateChatsEntity> {
            val statement = connection.prepare(sql)
            return try {
                val result = ArrayList<HiddenPrivateChatsEntity>()
                // step() returns true for each result row and false once rows run out, so an empty
                // table gives an empty list; column 0 is user_id and column 1 is hide_timestamp,
                // in SELECT order.
                while (statement.step()) {
                    result.add(
                        HiddenPrivateChatsEntity(
                            statement.getText(0),
                            statement.getLong(1)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

        private fun queryHideTimestamp(
            sql: String,
            userId: String,
            connection: SQLiteConnection
        ): Long? {
            val statement = connection.prepare(sql)
            return try {
                statement.bindText(1, userId)
                // The isNull check keeps getLong from turning a NULL column into 0; a false step()
                // means the user has no row.
                if (statement.step() && !statement.isNull(0)) {
                    statement.getLong(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

        private fun executeDelete(sql: String, connection: SQLiteConnection) {
            val statement = connection.prepare(sql)
            try {
                // A DELETE yields no rows, so a single step() runs it to completion.
                statement.step()
            } finally {
                statement.close()
            }
        }

        private fun insertEntities(
            dao: HiddenPrivateChatsDao,
            entries: List<HiddenPrivateChatsEntity>,
            connection: SQLiteConnection
        ) {
            dao.insertionAdapter.insert(connection, entries)
        }
    }
}
