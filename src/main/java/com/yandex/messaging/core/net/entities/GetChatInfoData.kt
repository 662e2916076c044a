package com.yandex.messaging.core.net.entities

/**
 * The answer to get_chats_info: the chats found.
 */
class GetChatInfoData(
    @JvmField val chats: Array<ChatData>,
)
