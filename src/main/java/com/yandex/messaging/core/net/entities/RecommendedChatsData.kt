package com.yandex.messaging.core.net.entities

/**
 * The answer to get_recommended_chats: the chats recommended.
 */
class RecommendedChatsData(
    @JvmField val chats: Array<ChatData>? = null,
)
