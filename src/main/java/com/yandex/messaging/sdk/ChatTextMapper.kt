/*
 * Hooks for rewriting chat text, names and counts before use, where every default returns its
 * input unchanged.
 */
package com.yandex.messaging.sdk

interface ChatTextMapper {

    fun mapText(chatId: String, text: String?): String? {
        return text
    }

    fun mapChatName(chatName: String): String {
        return chatName
    }

    fun mapCount(count: Int): Int {
        return count
    }
}
