/*
 * Keeps child records per parent in the children table, keyed by parent_name and carrying an
 * is_deleted flag. replaceChildren removes a parent's non-deleted rows, then inserts fresh
 * entities built from network Member objects. getChildren reads back only rows whose is_deleted is
 * 0.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest.Member

internal class ChildrenDatabase(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {

    private fun insertChildren(children: List<ChildEntity>) {
        val database = writableDatabase()
        // If any insert throws before setTransactionSuccessful, endTransaction rolls back every
        // insert in the batch.
        database.beginTransaction()
        try {
            for (child in children) {
                database.insertValues("children", null, child.toContentValues())
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun deleteChildren(parentName: String) {
        // Deletes every row for the parent, including rows flagged deleted.
        writableDatabase().delete("children", "parent_name  = ?", arrayOf(parentName))
    }

    fun getChildren(parentName: String): List<ChildEntity> =
        mutableListOf<ChildEntity>().also { result ->
            readableDatabase().rawQuery(
                "SELECT * FROM children WHERE parent_name  = ? AND is_deleted = ?",
                arrayOf(parentName, "0")
            ).use {
                if (it.moveToFirst()) {
                    while (!it.isAfterLast) {
                        val child = ChildEntity.fromCursor(it)
                        result.add(child)
                        it.moveToNext()
                    }
                }
            }
        }

    fun replaceChildren(parentName: String, children: List<Member>) {
        // Rows with is_deleted other than 0 survive the replace. An empty children list just
        // clears the parent's active rows.
        writableDatabase().delete(
            "children",
            "parent_name  = ? AND is_deleted = ?",
            arrayOf(parentName, "0")
        )
        insertChildren(children.map { ChildEntity.create(parentName, it) })
    }
}
