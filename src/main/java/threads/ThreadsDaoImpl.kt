/*
 * Reads threads from Room's threads_view. The three cursor methods join each thread to its parent
 * message in messages_view and return that message's columns, latest sort_time first; the count
 * methods each run one aggregate through performBlocking and take 0 when no row comes back. Hidden
 * threads are always left out, and most queries keep only threads the user is a member of.
 * findSummary reads one thread's counters, matching result columns by name through
 * readThreadSummary and columnIndexOf.
 */
package threads

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The threads (threads_view) with their root messages and counters, on Room.
 */
class ThreadsDaoImpl(private val __db: RoomDatabase) : ThreadsDao {
    override fun threadsCursor(): Cursor {
        // The inner join matches the parent by chat and history id, so a thread whose parent
        // message has no row is not listed.
        val _sql = "SELECT messages_view.* FROM threads_view JOIN messages_view ON messages_view.chat_internal_id = threads_view.parent_internal_id AND messages_view.message_history_id = threads_view.parent_message_timestamp WHERE threads_view.is_hidden = 0 AND threads_view.is_member != 0 ORDER BY threads_view.sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    override fun chatThreadsCursor(namespace: Long): Cursor {
        // The bound namespace is concatenated as text: 7 makes the pattern '7/%', which matches
        // "7/abc" but not "70/abc".
        val _sql = "SELECT messages_view.* FROM threads_view JOIN messages_view ON messages_view.chat_internal_id = threads_view.parent_internal_id AND messages_view.message_history_id = threads_view.parent_message_timestamp WHERE threads_view.is_hidden = 0 AND threads_view.is_member != 0 AND messages_view.chat_id LIKE ? || '/%' ORDER BY threads_view.sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            _statement.bindLong(1, namespace)
        }
        return __db.query(_statement)
    }

    /**
     * Keeps threads the user is not a member of; only hidden ones are dropped.
     */
    override fun allThreadsCursor(): Cursor {
        val _sql = "SELECT messages_view.* FROM threads_view JOIN messages_view ON messages_view.chat_internal_id = threads_view.parent_internal_id AND messages_view.message_history_id = threads_view.parent_message_timestamp WHERE threads_view.is_hidden = 0 ORDER BY threads_view.sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    override fun getThreadCount(): Int {
        val _sql = "SELECT COUNT(*) FROM threads_view WHERE is_hidden = 0 AND is_member != 0"
        // Read-only and outside a transaction; finally closes the statement even when step throws.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // toInt keeps the low 32 bits of the count.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getThreadCount(namespace: Long): Int {
        // Joins chats for the parent's chat_id and applies the same namespace prefix as
        // chatThreadsCursor.
        val _sql = "SELECT COUNT(*) FROM threads_view JOIN chats ON chats.chat_internal_id = threads_view.parent_internal_id WHERE threads_view.is_hidden = 0 AND threads_view.is_member != 0 AND chats.chat_id LIKE ? || '/%'"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, namespace)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getUnreadThreadsCount(): Int {
        // A thread counts once whatever its unseen number: threads with 5, 0 and 1 unseen give 2.
        val _sql = "SELECT COUNT(*) FROM threads_view WHERE is_hidden = 0 AND is_member != 0 AND unseen > 0"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getDefaultOrganizationUnseenCount(): Int {
        // A thread counts unless its parent chat is linked to a nonzero organization, so chats
        // with no link or only organization 0 are in; COALESCE turns the empty SUM's NULL into 0.
        val _sql = "SELECT COALESCE(SUM(unseen), 0) FROM threads_view WHERE is_hidden = 0 AND is_member != 0 AND NOT threads_view.parent_internal_id IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id != 0)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getUnseenCount(organizationId: Long): Int {
        // Passing 0 sums only chats linked to organization 0, not the unlinked ones
        // getDefaultOrganizationUnseenCount also includes.
        val _sql = "SELECT COALESCE(SUM(unseen), 0) FROM threads_view WHERE is_hidden = 0 AND is_member != 0 AND threads_view.parent_internal_id IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, organizationId)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun findSummary(threadInternalId: Long): ThreadsDao.ThreadSummary? {
        val _sql = "SELECT unseen AS unseenCount, (SELECT owner_last_seen_sequence_number FROM chats WHERE chat_internal_id = ?) AS lastSeenSeqNo, is_member AS isMember FROM threads_view WHERE thread_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Both placeholders take the thread's id, the chats subquery's and the
                // threads_view filter's, so lastSeenSeqNo comes from the chats row with that id,
                // or is NULL without one.
                _stmt.bindLong(1, threadInternalId)
                _stmt.bindLong(2, threadInternalId)
                // Only the first row is read; no matching thread gives null.
                if (_stmt.step()) readThreadSummary(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A column that is missing or NULL gives 0, null or false.
     */
    private fun readThreadSummary(_stmt: SQLiteStatement): ThreadsDao.ThreadSummary {
        val _indexUnseenCount = columnIndexOf(_stmt, "unseenCount", "unseen_count")
        val _indexLastSeenSeqNo = columnIndexOf(_stmt, "lastSeenSeqNo", "last_seen_seq_no")
        val _indexIsMember = columnIndexOf(_stmt, "isMember", "is_member")
        return ThreadsDao.ThreadSummary(
            unseenCount = if (_indexUnseenCount < 0 || _stmt.isNull(_indexUnseenCount)) 0 else _stmt.getLong(_indexUnseenCount).toInt(),
            lastSeenSeqNo = if (_indexLastSeenSeqNo < 0 || _stmt.isNull(_indexLastSeenSeqNo)) null else _stmt.getLong(_indexLastSeenSeqNo),
            isMember = if (_indexIsMember < 0 || _stmt.isNull(_indexIsMember)) false else (_stmt.getLong(_indexIsMember) != 0L),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // The first column, left to right, whose name matches either form wins.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}
