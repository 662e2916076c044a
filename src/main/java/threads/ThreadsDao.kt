package threads

import android.database.Cursor
import androidx.room.Dao

/** Thread rows: cursors over them and their counters. */
@Dao
interface ThreadsDao {
    fun threadsCursor(): Cursor

    fun chatThreadsCursor(namespace: Long): Cursor

    fun allThreadsCursor(): Cursor

    fun getThreadCount(): Int

    fun getThreadCount(namespace: Long): Int

    fun getUnreadThreadsCount(): Int

    fun getDefaultOrganizationUnseenCount(): Int

    fun getUnseenCount(organizationId: Long): Int

    fun findSummary(threadInternalId: Long): ThreadSummary?

    /** A thread's own counters, as its parent chat's info is rebuilt for it. */
    data class ThreadSummary(
        val unseenCount: Int,
        val lastSeenSeqNo: Long?,
        val isMember: Boolean
    )
}
