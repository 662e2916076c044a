package com.yandex.messaging.core.net.entities

/**
 * Asks get_chats_info for the chat an invite link's hash leads to.
 */
class GetChatDataByInviteHashParams(
    @JvmField val inviteHash: String,
)
