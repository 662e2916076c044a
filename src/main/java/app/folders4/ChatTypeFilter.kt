/*
 * Tests a chat against a set of type criteria and requires every criterion to hold; each criterion
 * reads the chat's flags or its unseen count.
 */
package app.folders4

import com.yandex.messaging.internal.ChatInfo
import javax.inject.Inject
import wl.Assertions

class ChatTypeFilter @Inject constructor() {

    private fun matchesType(chat: ChatInfo, type: ChatType): Boolean {
        return when (type) {
            ChatType.Bot -> chat.isChatWithBot
            ChatType.Channel -> chat.isGlobal
            ChatType.Group -> !chat.isBot && !chat.isGlobal && !chat.isPrivate
            ChatType.Private -> chat.isPrivate
            ChatType.Read -> chat.unseenCount == 0
            ChatType.Unread -> chat.unseenCount > 0
            is ChatType.Unknown -> {
                if (!Assertions.isDisabled()) {
                    // An Unknown type fails an assertion when assertions are enabled, and
                    // otherwise it never matches.
                    Assertions.fail("Unexpected $type encountered in chat filtering logic")
                }
                false
            }
        }
    }

    fun matchesAllTypes(chat: ChatInfo, chatTypes: Set<ChatType>): Boolean {
        // An empty set matches every chat, and a set holding both Read and Unread matches none.
        return chatTypes.all { matchesType(chat, it) }
    }
}
