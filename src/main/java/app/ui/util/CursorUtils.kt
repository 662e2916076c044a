package app.ui.util

import android.database.Cursor

/**
 * Reads a cursor's current row by column name. Written from its caller (SystemAttachmentsController):
 * a column the cursor lacks, or a null value, gives the default.
 */
object CursorUtils {

    @JvmStatic
    fun getString(cursor: Cursor, column: String, default: String): String {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) default else cursor.getString(index)
    }

    @JvmStatic
    fun getLong(cursor: Cursor, column: String, default: Long): Long {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) default else cursor.getLong(index)
    }

    @JvmStatic
    fun getInt(cursor: Cursor, column: String, default: Int): Int {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) default else cursor.getInt(index)
    }
}
