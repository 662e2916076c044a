package com.yandex.messaging.core.db.chats

/**
 * Row of user_roles: the signed-in user's role and rights mask in a chat, at a version.
 */
data class ChatRoleRecord(
    val chatInternalId: Long,
    val version: Long,
    val role: Int,
    val rights: Int
)
