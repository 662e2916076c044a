/*
 * Declares Room queries over archived messages: a range count, a single-row lookup and a total
 * count.
 */
package com.yandex.messaging.core.db.messages

import androidx.room.Dao
import androidx.room.Query

/** Archived messages. */
@Dao
interface MessageDao {
    /**
     * Counts rows whose history id lies after threadId, up to and including messageHistoryId.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE chat_internal_id = :chatInternalId AND message_history_id > :threadId AND message_history_id <= :messageHistoryId")
    fun countByChat(chatInternalId: Long, threadId: Long, messageHistoryId: Long): Int

    @Query("SELECT * FROM messages WHERE chat_internal_id = :chatInternalId AND message_history_id = :messageHistoryId")
    fun findMessage(chatInternalId: Long, messageHistoryId: Long): MessagesEntity?

    @Query("SELECT COUNT(*) FROM messages")
    fun messagesCount(): Int
}
