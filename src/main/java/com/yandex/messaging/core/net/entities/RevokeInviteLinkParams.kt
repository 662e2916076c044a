package com.yandex.messaging.core.net.entities

/**
 * Asks invite_renew for a chat's new invite link at the chat's version.
 */
class RevokeInviteLinkParams {
    @JvmField var chatId: String? = null
    @JvmField var version: Long = 0
}
