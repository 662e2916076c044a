package com.yandex.messaging.core.net.entities.chatcreate

/**
 * Asks create_chat for the family chat; [family] is true and [channel] false.
 */
class CreateFamilyChatParam(
    @JvmField val permissions: Permissions,
    @JvmField val roles: Roles,
    @JvmField val family: Boolean,
    @JvmField val channel: Boolean,
)
