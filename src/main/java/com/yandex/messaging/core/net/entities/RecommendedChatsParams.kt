package com.yandex.messaging.core.net.entities

/**
 * Asks get_recommended_chats, with the search ranking and the RTX version to use.
 */
class RecommendedChatsParams {
    @JvmField var ranking: Array<Ranking>? = null
    @JvmField var rtxVersion: String? = null
}
