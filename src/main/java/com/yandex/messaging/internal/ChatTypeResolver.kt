/*
 * Maps a chat to a short type label, either from live ChatInfo or from a stored PersistentChat.
 * When no flag matches, it falls back to the chat id's namespace.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.storage.PersistentChat

object ChatTypeResolver {

    fun describeChat(chat: ChatInfo): String {
        // Flags are checked in order and the first true one decides, so a chat with a parent is
        // labelled "thread" whatever its other flags.
        return when {
            chat.hasParent -> "thread"
            chat.isSupportChat -> "saved messages"
            chat.isChatWithBot -> "bot"
            chat.isBot -> "personal"
            else -> describeChatId(chat.chatId)
        }
    }

    fun describeStoredChat(chat: PersistentChat): String {
        return when {
            chat.isMultiUser() -> "thread"
            chat.isSavedMessages -> "saved messages"
            chat.isChatWithBot -> "bot"
            chat.isPrivate -> "personal"
            else -> describeChatId(chat.chatId)
        }
    }

    fun describeChatId(chatId: String): String {
        // An id that matches neither namespace check falls through to "group".
        return when {
            ChatNamespaces.isLocalChatId(chatId) -> "thread"
            ChatNamespaces.isGroupChatId(chatId) -> "channel"
            else -> "group"
        }
    }
}
