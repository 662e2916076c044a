package com.yandex.messaging.core.db.chats

/**
 * The signed-in user's role and rights per chat (user_roles).
 */
interface ChatIndex {
    fun getVersion(chatInternalId: Long): Long?
    fun getUserRole(chatInternalId: Long): ChatRoleRecord?
    fun insert(entity: ChatRoleRecord): Long
    fun getRole(chatInternalId: Long): Int?
    fun getRights(chatInternalId: Long): Int?
}
