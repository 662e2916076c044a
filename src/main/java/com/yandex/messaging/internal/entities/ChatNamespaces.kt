/*
 * Classifies raw chat id strings by delegating to ChatId's namespace, chat type, validity and
 * locality helpers; only the first three methods are @JvmStatic for Java callers.
 */
package com.yandex.messaging.internal.entities

object ChatNamespaces {

    @JvmStatic
    fun isSavedMessagesChat(chatId: String): Boolean {
        // Both checks must hold: namespace 0 alone is not enough.
        return ChatId.namespaceOf(chatId) == 0 &&
                ChatId.chatTypeOf(chatId) == 9
    }

    @JvmStatic
    fun isGroupChatId(chatId: String): Boolean {
        return ChatId.namespaceOf(chatId) == 1
    }

    @JvmStatic
    fun isValidChatId(id: String) = ChatId.isValid(id)

    fun getChatType(chatId: String) = ChatId.chatTypeOf(chatId)

    fun isChannelChatId(chatId: String) = ChatId.namespaceOf(chatId) == 2

    fun isLocalChatId(chatId: String) = ChatId.isLocal(chatId)
}
