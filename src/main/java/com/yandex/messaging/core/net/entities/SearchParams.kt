package com.yandex.messaging.core.net.entities

/**
 * Asks search for users, groups and departments that match a query.
 */
class SearchParams(
    @JvmField val query: String,
    /** The chat a message search looks in; null for other searches. */
    @JvmField val chatId: String? = null,
    /** What a message search in the chat covers (ChatInfoSource.searchScope). */
    @JvmField val scope: String? = null,
    @JvmField val ranking: Ranking? = null,
    @JvmField val extended: Boolean = false,
) {
    companion object {
        /** Asks for the messages of one chat that match a query. */
        @JvmStatic
        fun chatMessages(chatId: String, query: String?, scope: String?, ranking: Ranking, extended: Boolean) =
            SearchParams(query.orEmpty(), chatId, scope, ranking, extended)

        /** Asks for the users, groups and departments that match a query; [chatId] ranks a chat's members first, a new chat's search is extended. */
        @JvmStatic
        fun usersGroupsDepartments(query: String, ranking: Ranking, chatId: String?, isNewChat: Boolean) =
            SearchParams(query, chatId, null, ranking, isNewChat)
    }
}
