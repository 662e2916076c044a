/*
 * Room access to pinned messages, looked up by chat_internal_id.
 */
package com.yandex.messaging.core.db.pinned

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PinnedMessagesDao {

    /**
     * UNION SELECT 0 makes sure at least one row comes back. With timestamps 5 and 9 the result is
     * 9; with no pinned messages the result is 0.
     */
    @Query("SELECT timestamp FROM pinned_messages WHERE chat_internal_id = :chatInternalId UNION SELECT 0 ORDER BY 1 DESC LIMIT 1")
    fun getLastTimestamp(chatInternalId: Long): Long

    @Query(
        """
        SELECT count(chat_internal_id) FROM pinned_messages
        WHERE chat_internal_id = :chatInternalId AND last_action_timestamp >= :lastActionTimestamp"""
    )
    /**
     * The count is read as a Boolean, so any matching row with last_action_timestamp at or after
     * the argument gives true.
     */
    fun hasRecentAction(chatInternalId: Long, lastActionTimestamp: Long): Boolean

    /**
     * Under REPLACE, a conflicting row is deleted before the new one is written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pinned: PinnedMessagesEntity): Long
}
