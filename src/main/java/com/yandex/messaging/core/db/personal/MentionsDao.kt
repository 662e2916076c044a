package com.yandex.messaging.core.db.personal

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MentionsDao {
    /** Unread mentions of a chat or thread, kept in personal_mentions. */
    @Query("SELECT COUNT(*) FROM personal_mentions WHERE chat_id = (SELECT chat_id FROM chats WHERE chat_internal_id = :chatInternalId)")
    fun getUnreadCount(chatInternalId: Long): Int?
}
