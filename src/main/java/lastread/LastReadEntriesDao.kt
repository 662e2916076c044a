package lastread

import androidx.room.Dao

/** Reads and writes of the chats' last-read entries. */
@Dao
interface LastReadEntriesDao
