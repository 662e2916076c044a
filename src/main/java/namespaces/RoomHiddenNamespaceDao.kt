/*
 * Stores the hidden namespace set in the hidden_namespaces table through Room, with raw SQL run on
 * an SQLiteConnection. Queries run in read-only performBlocking blocks and changes run in write
 * transactions. The file-private connection extensions prepare a statement, step it and close it
 * in finally.
 */
package namespaces

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class RoomHiddenNamespaceDao(private val database: RoomDatabase) : HiddenNamespaceDao() {
    override fun getNamespaces(): MutableList<Int?> {
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            connection.queryNamespaces("SELECT namespace FROM hidden_namespaces")
        }
    }

    /**
     * Runs the inherited delete-then-insert loop inside one write transaction, so the inner
     * deleteAll and insert calls commit or roll back together.
     */
    override fun replaceAll(namespaces: Set<Number>) {
        performBlocking(database, false, true) { _: SQLiteConnection -> super.replaceAll(namespaces) }
    }

    override fun insert(namespace: Int): Long {
        return performBlocking(database, false, true) { connection: SQLiteConnection ->
            connection.insertNamespace("INSERT INTO hidden_namespaces VALUES(?)", namespace)
        }
    }

    override fun deleteAll(): Int {
        return performBlocking(database, false, true) { connection: SQLiteConnection ->
            connection.deleteAllCount("DELETE FROM hidden_namespaces")
        }
    }

    companion object {
        fun empty(): List<Int?> {
            return emptyList()
        }
    }
}

private fun SQLiteConnection.queryNamespaces(sql: String): MutableList<Int?> {
    val cursor: SQLiteStatement = prepare(sql)
    try {
        // Each stepped row adds its first column, read as a Long and narrowed to Int, so an empty
        // table yields an empty list.
        return buildList<Int?> {
            while (cursor.step()) {
                add(cursor.getLong(0).toInt())
            }
        }.toMutableList()
    } finally {
        cursor.close()
    }
}

private fun SQLiteConnection.deleteAllCount(sql: String): Int {
    val cursor: SQLiteStatement = prepare(sql)
    try {
        cursor.step()
        // The DELETE has no result rows, so one step runs it and the changed-row count is then
        // read from the connection.
        return getTotalChangedRows(this)
    } finally {
        cursor.close()
    }
}

private fun SQLiteConnection.insertNamespace(sql: String, namespace: Int): Long {
    val cursor: SQLiteStatement = prepare(sql)
    try {
        cursor.bindLong(1, namespace.toLong())
        cursor.step()
        return getLastInsertedRowId(this)
    } finally {
        cursor.close()
    }
}
