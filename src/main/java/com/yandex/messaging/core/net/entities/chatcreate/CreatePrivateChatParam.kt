package com.yandex.messaging.core.net.entities.chatcreate

/**
 * Asks create_private_chat for the private chat with a user, optionally through an alias.
 */
class CreatePrivateChatParam(
    @JvmField val with: String,
    @JvmField val skipReadOnly: Boolean,
    @JvmField val alias: String?,
)
