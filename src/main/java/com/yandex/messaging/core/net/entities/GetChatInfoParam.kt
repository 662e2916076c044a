package com.yandex.messaging.core.net.entities

/**
 * Asks get_chats_info for chats by their ids.
 */
class GetChatInfoParam(
    @JvmField val chatIds: Array<String>,
)
