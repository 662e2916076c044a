/*
 * Tracks local uids in the local_uids table, storing each uid's numeric value as a decimal string
 * with its environment as an integer. Insertion writes through a database handle the caller passes
 * in, while deletion opens its own transaction. The reads match or parse the decimal string back
 * to a Long, and getLocalUids rebuilds Uid objects with UidFactory and Environment.from.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.database.tables.LocalUidsTable
import com.yandex.passport.internal.entities.UidFactory

internal class LocalUidsDatabase constructor(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase,
) {
    /**
     * Uses the caller's db rather than the writable factory, so the insert runs on whatever
     * connection and transaction the caller holds.
     */
    fun insertLocalUid(db: SQLiteDatabase, uid: Uid) {
        val contentValues = ContentValues().apply {
            // The uid is stored as text, and lookups bind the same toString form; for example, 123
            // is stored and matched as "123".
            put("uid", uid.value.toString())
            put("environment", uid.environment.integer)
        }
        db.insertWithConflict("local_uids", null, contentValues)
    }

    /**
     * Deletes the given local uid from db
     */
    fun deleteLocalUid(uid: Uid): Int {
        val writableDatabase = writableDatabase()
        // Returns the number of rows removed, which is 0 when the uid is absent. Environment is
        // not in the where clause, so rows with this value in any environment are deleted.
        writableDatabase.beginTransaction()
        try {
            val deleted: Int = writableDatabase.delete(
                "local_uids",
                "uid = ?",
                arrayOf(uid.value.toString())
            )
            writableDatabase.setTransactionSuccessful()
            return deleted
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Matches on the uid value only, ignoring environment. It returns true once a matching row has
     * a non-null uid string.
     */
    fun containsLocalUid(uid: Uid): Boolean {
        readableDatabase().query(
            "local_uids",
            LocalUidsTable.columns(),
            "uid = ?",
            arrayOf(uid.value.toString()),
            null, null, null
        ).use {
            while (it.moveToNext()) {
                val uidValueString = it.getString("uid")
                // toLong throws NumberFormatException if the stored text is not a valid number.
                val uidValue = uidValueString?.toLong()
                if (uidValue != null) {
                    return true
                }
            }
            return false
        }
    }

    fun getLocalUids(): List<Uid> {
        val result = mutableListOf<Uid>()
        readableDatabase().query(
            "local_uids",
            LocalUidsTable.columns(),
            null, null, null, null, null
        ).use {
            // Rows with a null uid are skipped, so the result can be shorter than the row count.
            while (it.moveToNext()) {
                val uidValueString = it.getString("uid")
                val uidValue = uidValueString?.toLong()
                // The environment integer is read for every row, even when the uid is null.
                val environmentValue = it.getInt("environment")
                uidValue?.let { uidLong ->
                    result.add(
                        UidFactory.create(
                            Environment.from(environmentValue),
                            uidLong
                        )
                    )
                }
            }
        }
        return result
    }
}
