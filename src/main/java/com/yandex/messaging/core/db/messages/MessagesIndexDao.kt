/*
 * Declares Room queries that, for one chat, check whether a message id or a message_history_id
 * value is stored, find the first stored value at or after a bound, and give a message's rank, all
 * computed in SQL.
 */
package com.yandex.messaging.core.db.messages

import androidx.room.Dao
import androidx.room.Query

/**
 * Look-ups of a chat's stored messages by message id or timestamp.
 */
@Dao
interface MessagesIndexDao {
    @Query("SELECT EXISTS(SELECT 1 FROM messages WHERE chat_internal_id = :chatInternalId AND message_id = :messageId)")
    fun exists(chatInternalId: Long, messageId: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM messages WHERE chat_internal_id = :chatInternalId AND message_history_id = :timestamp)")
    fun hasTimestamp(chatInternalId: Long, timestamp: Long): Boolean

    /**
     * MIN over no matching rows yields NULL, hence the nullable Long.
     */
    @Query("SELECT MIN(message_history_id) FROM messages WHERE chat_internal_id = :chatInternalId AND message_history_id >= :timestamp")
    fun findFirstFrom(chatInternalId: Long, timestamp: Long): Long?

    @Query("SELECT COUNT(*) FROM messages WHERE chat_internal_id = :chatInternalId AND message_history_id <= (SELECT message_history_id FROM messages WHERE chat_internal_id = :chatInternalId AND message_id = :messageId)")
    fun getPosition(chatInternalId: Long, messageId: String): Int
}
