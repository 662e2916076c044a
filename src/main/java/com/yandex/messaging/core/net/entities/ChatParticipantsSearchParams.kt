package com.yandex.messaging.core.net.entities

/**
 * Asks search_chat_members for the members of a chat that match a query.
 */
class ChatParticipantsSearchParams(
    @JvmField val chatId: String,
    @JvmField val query: String,
    @JvmField val limit: Int,
)
