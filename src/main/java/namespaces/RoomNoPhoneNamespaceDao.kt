/*
 * Keeps the no-phone namespace set in the no_phone_namespaces table through Room, with raw SQL run
 * on an SQLiteConnection. Reads run in read-only performBlocking blocks and writes run in write
 * transactions. replaceAll wraps the inherited deleteAll-then-insert sequence in one transaction,
 * so a partial replace is not committed. The file-private connection extensions prepare each
 * statement, step it and close it in finally, even when stepping throws.
 */
package namespaces

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class RoomNoPhoneNamespaceDao(private val database: RoomDatabase) : NoPhoneNamespaceDao() {
    override fun contains(namespace: Int): Boolean {
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            connection.containsNamespace("SELECT COUNT(1) FROM no_phone_namespaces WHERE namespace = ?", namespace)
        }
    }

    override fun getNamespaces(): MutableList<Int?> {
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            connection.queryNamespaces("SELECT namespace FROM no_phone_namespaces")
        }
    }

    override fun replaceAll(namespaces: Set<Number>) {
        performBlocking(database, false, true) { _: SQLiteConnection -> super.replaceAll(namespaces) }
    }

    override fun insert(namespace: Int): Long {
        return performBlocking(database, false, true) { connection: SQLiteConnection ->
            connection.insertNamespace("INSERT INTO no_phone_namespaces VALUES(?)", namespace)
        }
    }

    override fun deleteAll(): Int {
        return performBlocking(database, false, true) { connection: SQLiteConnection ->
            connection.deleteAllCount("DELETE FROM no_phone_namespaces")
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
        return getTotalChangedRows(this)
    } finally {
        cursor.close()
    }
}

private fun SQLiteConnection.containsNamespace(sql: String, namespace: Int): Boolean {
    val cursor: SQLiteStatement = prepare(sql)
    try {
        cursor.bindLong(1, namespace.toLong())
        if (cursor.step()) {
            // COUNT yields exactly one row, and any nonzero count means the namespace is stored,
            // including a count of 2 for duplicate rows.
            return cursor.getLong(0).toInt() != 0
        }

        // Reached only if the count query returns no row at all.
        return false
    } finally {
        cursor.close()
    }
}

private fun SQLiteConnection.insertNamespace(sql: String, namespace: Int): Long {
    val cursor: SQLiteStatement = prepare(sql)
    try {
        // SQLite parameters are numbered from 1, and the Int is widened to Long for binding.
        cursor.bindLong(1, namespace.toLong())
        cursor.step()
        // Returns the rowid that SQLite assigned to the new row, read from the connection after
        // the single step.
        return getLastInsertedRowId(this)
    } finally {
        cursor.close()
    }
}
