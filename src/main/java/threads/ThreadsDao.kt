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
}
