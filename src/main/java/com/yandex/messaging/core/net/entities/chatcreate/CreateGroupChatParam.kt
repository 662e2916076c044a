package com.yandex.messaging.core.net.entities.chatcreate

/**
 * Asks create_chat for a group chat; [channel] is false.
 */
class CreateGroupChatParam(
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val permissions: Permissions,
    @JvmField val roles: Roles,
    @JvmField val postsEnabled: Boolean,
    @JvmField val channel: Boolean,
)
