/*
 * Stores one version number per bucket name in the bucket_version table and reads it back. Each
 * public method hands a companion helper to Room's performBlocking, which supplies a connection.
 * Reads run read-only without a transaction, and writes run inside one. The helpers prepare a
 * statement, bind arguments by 1-based index and close the statement in finally, even when
 * stepping throws.
 */
package com.yandex.messaging.core.db.bucket

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class BucketVersionDaoImpl(
    database: RoomDatabase
) : BucketVersionDao {

    private val __db: RoomDatabase = database

    override fun getVersion(bucketName: String): Long {
        return performBlocking(__db, true, false, { _connection ->
            BucketVersionDaoImpl.getVersion_consumeAsFlow_1(bucketName, _connection)
        }
        )
    }

    override fun insertVersion(bucketName: String, version: Long): Long {
        return performBlocking(__db, false, true, { _connection ->
            BucketVersionDaoImpl.insertVersion_consumeAsFlow_1(bucketName, version, _connection)
        }
        )
    }

    companion object {
        private fun getVersion_consumeAsFlow_1(bucketName: String, __connection: SQLiteConnection): Long {
            val _sql: String = "SELECT version FROM bucket_version WHERE bucket_name = ?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, bucketName)
                // A bucket with no row yields 0L, so callers cannot tell an unknown bucket from
                // one stored at version 0.
                val _result: Long = if (_stmt.step()) _stmt.getLong(0)
                else 0L
                return _result
            } finally {
                _stmt.close()
            }
        }

        fun emptyItems(): List<Nothing> {
            return emptyList()
        }

        private fun insertVersion_consumeAsFlow_1(bucketName: String, version: Long, __connection: SQLiteConnection): Long {
            // OR REPLACE deletes any row the new one conflicts with on a unique or primary key, so
            // a repeated write for a constrained bucket_name overwrites the old row instead of
            // failing.
            val _sql: String = "INSERT OR REPLACE INTO bucket_version(bucket_name, version) VALUES(?, ?)"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, bucketName)
                _argIndex = 2
                _stmt.bindLong(_argIndex, version)
                _stmt.step()
                // The return value is SQLite's last inserted rowid for this connection, not the
                // version that was written.
                return getLastInsertedRowId(__connection)
            } finally {
                _stmt.close()
            }
        }
    }
}
