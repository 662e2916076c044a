package com.yandex.messaging.core.db.personal

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PersonalChatsDao {
    /** Personal mentions among the given chats. */
    @Query("SELECT COUNT(*) FROM personal_mentions WHERE chat_id IN (SELECT chat_id FROM chats WHERE chat_internal_id IN (:chatInternalIds))")
    fun countByIds(chatInternalIds: Set<Long>): Int
}
