package com.yandex.messaging.core.db.personal

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PersonalChatsDao {
    /** Personal mentions among the given chats. */
    @Query("SELECT COUNT(*) FROM personal_mentions WHERE chat_id IN (SELECT chat_id FROM chats WHERE chat_internal_id IN (:chatInternalIds))")
    fun countByIds(chatInternalIds: Set<Long>): Int

    /** Chats with personal mentions, in every organization. */
    @Query("SELECT COUNT(DISTINCT chat_id) FROM personal_mentions")
    fun countChatsWithMentions(): Int

    /** Chats with personal mentions that belong to no organization (the personal space). */
    @Query("SELECT COUNT(DISTINCT chat_id) FROM personal_mentions WHERE chat_id IN (SELECT chat_id FROM chats WHERE chat_internal_id NOT IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id > 0))")
    fun countDefaultOrganizationChatsWithMentions(): Int

    /** Chats with personal mentions in the given organization. */
    @Query("SELECT COUNT(DISTINCT chat_id) FROM personal_mentions WHERE chat_id IN (SELECT chat_id FROM chats WHERE chat_internal_id IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id = :organizationId))")
    fun countOrganizationChatsWithMentions(organizationId: Long): Int
}
