package com.yandex.messaging.core.net.entities

/**
 * The answer to get_recommended_chats: the chats recommended, and the request id the next page
 * is asked with.
 */
class RecommendedChatsData(
    @JvmField val chats: Array<ChatData>? = null,
    @JvmField val reqId: String? = null,
)
