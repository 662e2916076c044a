/*
 * Keeps sync revision counters, timestamps and a cache owner in a revisions table, with one column
 * read or written per method through Room. Every getter runs a read-only blocking call that takes
 * a column from the first row. Every setter runs a write inside a transaction and returns how many
 * rows changed. The companion helpers prepare a statement, step it once and close it in a finally
 * block. No query has a WHERE clause, so getters see the first row and setters change every row.
 */
package app.cynelor

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking

/**
 * Holds no state apart from db. Each method acquires a connection through performBlocking for a
 * single query, so calls do not depend on one another.
 */
class RoomRevisionStore(private val db: RoomDatabase) : RevisionStore {

    /**
     * The flags mark the call as read-only with no transaction. An empty table gives 0 through
     * read rather than an error.
     */
    override fun getMaxHistoryVersion(): Long =
        performBlocking(db, true, false) { connection ->
            read("SELECT max_history_version FROM revisions", connection)
        }

    override fun getMaxRoleVersion(): Long =
        performBlocking(db, true, false) { connection ->
            read("SELECT max_role_version FROM revisions", connection)
        }

    /**
     * Returns null both when the table has no row and when the column is NULL. A stored value
     * outside the Int range is truncated by toInt.
     */
    override fun getWorkspaceVersion(): Int? =
        performBlocking(db, true, false) { connection ->
            readNullable("SELECT workspace_version FROM revisions", connection)?.toInt()
        }

    override fun getCacheOwner(): String? =
        performBlocking(db, true, false) { connection ->
            readNullableString("SELECT cache_owner FROM revisions", connection)
        }

    override fun getLastMessageTimestamp(): Long =
        performBlocking(db, true, false) { connection ->
            read("SELECT last_message_timestamp FROM revisions", connection)
        }

    override fun getLastThreadMessageTimestamp(): Long =
        performBlocking(db, true, false) { connection ->
            read("SELECT last_thread_message_timestamp FROM revisions", connection)
        }

    override fun getContactsLastVersion(): Long =
        performBlocking(db, true, false) { connection ->
            read("SELECT contacts_last_version FROM revisions", connection)
        }

    /**
     * The flags mark the call as a write inside a transaction. The result is the changed-row
     * count: 1 for a one-row table, or 0 for an empty table, because UPDATE adds no row.
     */
    override fun setContactsLastVersion(version: Long): Int =
        performBlocking(db, false, true) { connection ->
            update("UPDATE revisions SET contacts_last_version = ?", version, connection)
        }

    override fun setMaxHistoryVersion(version: Long): Int =
        performBlocking(db, false, true) { connection ->
            update("UPDATE revisions SET max_history_version = ?", version, connection)
        }

    override fun setMaxRoleVersion(version: Long): Int =
        performBlocking(db, false, true) { connection ->
            update("UPDATE revisions SET max_role_version = ?", version, connection)
        }

    override fun setWorkspaceVersion(version: Int): Int =
        performBlocking(db, false, true) { connection ->
            update("UPDATE revisions SET workspace_version = ?", version, connection)
        }

    override fun setCacheOwner(cacheOwner: String): Int =
        performBlocking(db, false, true) { connection ->
            updateString("UPDATE revisions SET cache_owner = ?", cacheOwner, connection)
        }

    override fun setLastMessageTimestamp(timestamp: Long): Int =
        performBlocking(db, false, true) { connection ->
            update("UPDATE revisions SET last_message_timestamp = ?", timestamp, connection)
        }

    override fun setLastThreadMessageTimestamp(timestamp: Long): Int =
        performBlocking(db, false, true) { connection ->
            update("UPDATE revisions SET last_thread_message_timestamp = ?", timestamp, connection)
        }

    companion object {
        fun empty(): List<Any> = emptyList()

        // Reads the first column of the first row, or 0 when there is no row.
        private fun read(query: String, connection: SQLiteConnection): Long {
            val statement = connection.prepare(query)
            return try {
                // Only the first row is read. A NULL in that cell also comes back as 0 from
                // getLong, the same as a missing row.
                if (statement.step()) statement.getLong(0) else 0L
            } finally {
                // Closing in finally releases the statement even when step or getLong throws.
                statement.close()
            }
        }

        private fun readNullable(query: String, connection: SQLiteConnection): Long? {
            val statement = connection.prepare(query)
            return try {
                // Checking isNull before getLong keeps a stored NULL distinct from 0.
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            } finally {
                statement.close()
            }
        }

        /**
         * Works like readNullable, but returns getText for a non-NULL first cell.
         */
        private fun readNullableString(query: String, connection: SQLiteConnection): String? {
            val statement = connection.prepare(query)
            return try {
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            } finally {
                statement.close()
            }
        }

        // Binds the single parameter, runs the update and returns the number of changed rows.
        private fun update(query: String, value: Long, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            return try {
                // Parameter indices start at 1, matching the single ? in each setter's query.
                statement.bindLong(1, value)
                // One step runs the UPDATE. Its boolean result is ignored because an UPDATE
                // returns no rows.
                statement.step()
                // Counts the rows changed by the most recent statement on this connection, so it
                // is read right after the step.
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        private fun update(query: String, value: Int, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            return try {
                // The Int is widened to Long for binding, so 7 is stored as the integer 7.
                statement.bindLong(1, value.toLong())
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        private fun updateString(query: String, value: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            return try {
                // Binding the value as text stores the owner string exactly, with no quoting in
                // the SQL.
                statement.bindText(1, value)
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }
    }
}
