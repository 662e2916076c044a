/*
 * SQLite helpers for one-shot statements and error reporting.
 */
package app.sqlite

import android.database.SQLException

/**
 * use closes the statement even if step throws.
 */
fun SqlConnection.execute(sql: String) {
    val cursor = prepare(sql)
    cursor.use { it.step() }
}

/**
 * For example, code 5 with no message gives "Error code: 5".
 */
fun throwSqlError(code: Int, message: String?): Nothing {
    val messageBuilder = StringBuilder().apply {
        append("Error code: $code")
        if (message != null) {
            append(", message: $message")
        }
    }
    throw SQLException(messageBuilder.toString())
}
