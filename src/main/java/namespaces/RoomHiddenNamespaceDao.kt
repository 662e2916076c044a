package namespaces

import B2.b_2
import B2.d_2
import androidx.room.RoomDatabase

class RoomHiddenNamespaceDao(private val database: RoomDatabase) : HiddenNamespaceDao() {
    override fun getNamespaces(): MutableList<Int?> {
        // Read-only call; the boolean flags differ from the writing methods below.
        return y2.b_2.e(database, true, false) { connection: b_2 ->
            connection.queryNamespaces("SELECT namespace FROM hidden_namespaces")
        }
    }

    override fun replaceAll(namespaces: Set<Number>) {
        // The inherited delete and inserts all run inside one writing call, so together they form
        // a single unit.
        y2.b_2.e(database, false, true) { _: b_2 -> super.replaceAll(namespaces) }
    }

    override fun insert(namespace: Int): Long {
        return y2.b_2.e(database, false, true) { connection: b_2 ->
            connection.insertNamespace("INSERT INTO hidden_namespaces VALUES(?)", namespace)
        }
    }

    override fun deleteAll(): Int {
        return y2.b_2.e(database, false, true) { connection: b_2 ->
            connection.deleteAllCount("DELETE FROM hidden_namespaces")
        }
    }

    companion object {
        fun empty(): List<Int?> {
            return emptyList()
        }
    }
}

/**
 * Each value is read as a Long and cut to Int; the list is empty when the table has no rows.
 */
private fun b_2.queryNamespaces(sql: String): MutableList<Int?> {
    val cursor: d_2 = B1(sql)
    try {
        return buildList<Int?> {
            while (cursor.H()) {
                add(cursor.getLong(0).toInt())
            }
        }.toMutableList()
    } finally {
        cursor.close()
    }
}

private fun b_2.deleteAllCount(sql: String): Int {
    val cursor: d_2 = B1(sql)
    try {
        // A single step runs the DELETE, and the changed row count is read afterwards.
        cursor.H()
        return y2.i_2.b(this)
    } finally {
        cursor.close()
    }
}

/**
 * The namespace is bound to the first placeholder, numbered from 1, before the statement is
 * stepped.
 */
private fun b_2.insertNamespace(sql: String, namespace: Int): Long {
    val cursor: d_2 = B1(sql)
    try {
        cursor.D(1, namespace.toLong())
        cursor.H()
        return y2.i_2.a(this)
    } finally {
        cursor.close()
    }
}
