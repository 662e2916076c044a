/*
 * Keeps the privacy bucket as field_name/value rows in the privacy table and implements
 * PrivacyBucketStorage's storage hooks with Room's connection API. Reads run read-only without a
 * transaction. Clearing and inserting each run in their own writable transaction, so one saveValue
 * call spans two separate transactions. Every helper closes its prepared statement in a finally
 * block.
 */
package com.yandex.messaging.core.db.bucket

import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class PrivacyDao(
    database: RoomDatabase
) : PrivacyBucketStorage() {

    private val database: RoomDatabase
    private val insertionAdapter: EntityInsertAdapter<PrivacyEntity> = PrivacyInsertAdapter()

    init {
        this.database = database
    }

    private class PrivacyInsertAdapter : EntityInsertAdapter<PrivacyEntity>() {
        /**
         * With INSERT OR ABORT, a constraint violation throws and the insert transaction rolls
         * back.
         */
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `privacy` (`field_name`,`value`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: PrivacyEntity) {
            statement.bindText(1, entity.fieldName)
            // The Int value is widened to Long for binding, and queryAllEntries narrows it back
            // with toInt; the round trip is lossless for anything written here.
            statement.bindLong(2, entity.value.toLong())
        }
    }

    protected override fun clearAll() {
        performBlocking(database, false, true) { connection ->
            executeDelete("DELETE FROM privacy", connection)
        }
    }

    protected override fun getAll(): List<PrivacyEntity> =
        performBlocking(database, true, false) { connection ->
            queryAllEntries("SELECT field_name, value FROM privacy", connection)
        }

    protected override fun insertAll(values: List<PrivacyEntity>) {
        performBlocking(database, false, true) { connection ->
            insertEntities(this, values, connection)
        }
    }

    companion object {
        fun getEmptyList(): List<PrivacyEntity> = listOf()

        private fun queryAllEntries(
            sql: String,
            connection: SQLiteConnection
        ): List<PrivacyEntity> {
            val statement = connection.prepare(sql)
            return try {
                val result = ArrayList<PrivacyEntity>()
                // Builds one PrivacyEntity per row from the columns in SELECT order; an empty
                // table gives an empty list, so loadValue sets no fields.
                while (statement.step()) {
                    result.add(
                        PrivacyEntity(
                            statement.getText(0),
                            statement.getLong(1).toInt()
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

        private fun executeDelete(sql: String, connection: SQLiteConnection) {
            val statement = connection.prepare(sql)
            try {
                // A DELETE yields no rows, so one step() completes it.
                statement.step()
            } finally {
                statement.close()
            }
        }

        private fun insertEntities(
            dao: PrivacyDao,
            privacy: List<PrivacyEntity>,
            connection: SQLiteConnection
        ) {
            dao.insertionAdapter.insert(connection, privacy)
        }
    }
}
