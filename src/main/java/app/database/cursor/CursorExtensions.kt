package app.database.cursor

import android.database.Cursor

/**
 * Extension function to map database cursor rows to a list of objects.
 *
 * @param mapper A function that transforms a database row (represented by a Cursor) into an object of type [T]
 * @return A list containing the mapped objects
 */
inline fun <T> Cursor.mapRows(mapper: (Cursor) -> T): List<T> {
    // Closes the cursor when done, even if mapper throws.
    return use { cursor ->
        val result = ArrayList<T>(cursor.count)
        // Reads from the first row whatever the current position. An empty cursor yields an empty
        // list.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            result.add(mapper(cursor))
            cursor.moveToNext()
        }
        return result
    }
}
