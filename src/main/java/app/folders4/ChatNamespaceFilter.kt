/*
 * Decides whether a chat's type, derived from its chat id, is one of the requested integer codes.
 */
package app.folders4

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatNamespaces
import javax.inject.Inject

class ChatNamespaceFilter @Inject constructor() {

    fun matchesNamespaces(chat: ChatInfo, filterNamespaces: Set<Int>): Boolean {
        // An empty set places no restriction, so every chat matches.
        if (filterNamespaces.isEmpty()) return true

        val chatType = ChatNamespaces.getChatType(chat.chatId)
        return filterNamespaces.any { it == chatType }
    }
}
