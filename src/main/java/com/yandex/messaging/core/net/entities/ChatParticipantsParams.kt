package com.yandex.messaging.core.net.entities

/**
 * Asks get_chat_members for a page of a chat's members.
 */
class ChatParticipantsParams(
    @JvmField val chatId: String,
    @JvmField val version: Long,
    @JvmField val offset: Int,
    @JvmField val limit: Int,
    @JvmField val roles: Array<String>? = null,
    @JvmField val includeUsers: Boolean = true,
    @JvmField val includeGroups: Boolean = false,
    @JvmField val includeDepartments: Boolean = false,
    @JvmField val userFilter: String? = null,
)
