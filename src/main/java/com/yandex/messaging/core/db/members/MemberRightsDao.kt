package com.yandex.messaging.core.db.members

/**
 * Access rights of a member in a chat.
 */
interface MemberRightsDao {
    fun upsert(rights: MemberRightsEntity)
    fun getRights(chatId: Long, userId: String): Int?
}
