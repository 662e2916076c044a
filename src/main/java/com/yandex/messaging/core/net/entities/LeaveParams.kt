package com.yandex.messaging.core.net.entities

/**
 * Asks leave to take the user out of a chat at the chat's version.
 */
class LeaveParams(
    @JvmField val chatId: String,
    @JvmField val version: Long,
)
