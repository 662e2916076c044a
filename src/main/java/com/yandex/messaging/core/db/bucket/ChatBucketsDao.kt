/*
 * Room queries on chat_buckets: one chat's stored bucket by chat id, and the highest sync id
 * stored across all chats.
 */
package com.yandex.messaging.core.db.bucket

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ChatBucketsDao {
    @Query("SELECT chat_id AS chatId, sync_id AS syncId FROM chat_buckets WHERE chat_id = :chatId")
    fun get(chatId: String): ChatBucket?

    @Query("SELECT MAX(sync_id) FROM chat_buckets")
    fun getLastSyncId(): Long?
}
