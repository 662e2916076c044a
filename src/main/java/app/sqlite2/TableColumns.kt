package app.sqlite2

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Column checks for migrations that add a column only when an older schema lacks it.
 */
object TableUtils {
    fun hasColumn(database: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean =
        database.query("PRAGMA table_info($tableName)").use { cursor ->
            val nameIndex = cursor.getColumnIndex("name")
            generateSequence { if (cursor.moveToNext()) cursor.getString(nameIndex) else null }
                .any { it == columnName }
        }
}
