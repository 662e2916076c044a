package app.sqlite2

import android.database.Cursor
import app.sqlite.SqliteDatabase

/**
 * Returns the column names of tableName in declaration order; a missing table yields an empty
 * list.
 */
fun SqliteDatabase.getColumnNames(tableName: String): List<String> {
    val data = mutableListOf<String>()
    val cursor: Cursor = rawQuery("PRAGMA table_info(${tableName});", arrayOf<Any>())

    while (cursor.moveToNext()) {
        data.add(cursor.getString(cursor.getColumnIndex("name")))
    }

    cursor.close()

    return data
}

/**
 * True when the table has a column with exactly this name; the match is case-sensitive.
 */
fun SqliteDatabase.hasColumn(tableName: String, columnName: String): Boolean {
    return getColumnNames(tableName).contains(columnName)
}
