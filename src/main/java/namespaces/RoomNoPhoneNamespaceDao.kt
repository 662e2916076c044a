package namespaces

import B2.b_2
import B2.d_2
import androidx.room.RoomDatabase

class RoomNoPhoneNamespaceDao(private val database: RoomDatabase) : NoPhoneNamespaceDao() {
    override fun contains(namespace: Int): Boolean {
        // Read-only call, unlike the writing methods.
        return y2.b_2.e(database, true, false) { connection: b_2 ->
            connection.containsNamespace("SELECT COUNT(1) FROM no_phone_namespaces WHERE namespace = ?", namespace)
        }
    }

    override fun getNamespaces(): MutableList<Int?> {
        return y2.b_2.e(database, true, false) { connection: b_2 ->
            connection.queryNamespaces("SELECT namespace FROM no_phone_namespaces")
        }
    }

    override fun replaceAll(namespaces: Set<Number>) {
        // The inherited delete and inserts run inside one writing call, so they form a single
        // unit.
        y2.b_2.e(database, false, true) { _: b_2 -> super.replaceAll(namespaces) }
    }

    override fun insert(namespace: Int): Long {
        return y2.b_2.e(database, false, true) { connection: b_2 ->
            connection.insertNamespace("INSERT INTO no_phone_namespaces VALUES(?)", namespace)
        }
    }

    override fun deleteAll(): Int {
        return y2.b_2.e(database, false, true) { connection: b_2 ->
            connection.deleteAllCount("DELETE FROM no_phone_namespaces")
        }
    }

    companion object {
        fun empty(): List<Int?> {
            return emptyList()
        }
    }
}

/**
 * Each value is read as a Long and cut to Int; an empty table gives an empty list.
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
        // One step runs the DELETE, after which the changed row count is read.
        cursor.H()
        return y2.i_2.b(this)
    } finally {
        cursor.close()
    }
}

private fun b_2.containsNamespace(sql: String, namespace: Int): Boolean {
    val cursor: d_2 = B1(sql)
    try {
        cursor.D(1, namespace.toLong())
        // COUNT returns one row; a count of zero, or no row at all, yields false.
        if (cursor.H()) {
            return cursor.getLong(0).toInt() != 0
        }

        return false
    } finally {
        cursor.close()
    }
}

private fun b_2.insertNamespace(sql: String, namespace: Int): Long {
    val cursor: d_2 = B1(sql)
    try {
        // The namespace is bound to placeholder 1 before stepping, and the id of the new row is
        // returned.
        cursor.D(1, namespace.toLong())
        cursor.H()
        return y2.i_2.a(this)
    } finally {
        cursor.close()
    }
}
