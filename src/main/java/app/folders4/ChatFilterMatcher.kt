package app.folders4

import com.yandex.messaging.internal.ChatInfo
import javax.inject.Inject

/**
 * Works out which folder filters a chat belongs to.
 */
class ChatFilterMatcher @Inject constructor(
    private val namespaceChecker: ChatNamespaceFilter,
    private val chatTypeChecker: ChatTypeFilter
) {
    /**
     * Проверяет, соответствует ли чат фильтру
     */
    private fun matchesFilter(chat: ChatInfo,
                              filter: FenlaViaFilter
    ): Boolean {
        // Проверяем неймспейсы
        // Namespaces are numbers; a filter that names namespaces of which none is a number matches no chat.
        val namespaces = filter.allowedNamespaces.mapNotNull { it?.toIntOrNull() }.toSet()
        if (namespaces.isEmpty() && filter.allowedNamespaces.isNotEmpty() ||
            !namespaceChecker.matchesNamespaces(chat, namespaces)) {
            return false
        }

        // Проверяем типы чата
        if (!chatTypeChecker.matchesAllTypes(chat, filter.allowedChatTypes)) {
            return false
        }

        return true
    }

    /**
     * Проверяет, какие фильтры могут содержать данный чат
     */
    fun filterChats(chatInfo: ChatInfo, filters: List<FenlaViaFilter>): Set<String> {
        // An empty filter list yields an empty set. Filters sharing a filterId collapse into one
        // entry.
        val matchingFilters = filters.filter { filter ->
            matchesFilter(chatInfo, filter)
        }
        return matchingFilters.map { it.filterId }.toSet()

    }
}
