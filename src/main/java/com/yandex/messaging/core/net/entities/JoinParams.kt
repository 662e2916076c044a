package com.yandex.messaging.core.net.entities

/**
 * Asks invite to join the chat an invite link names.
 */
class JoinParams(
    @JvmField val inviteHash: String,
)
