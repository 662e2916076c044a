package com.yandex.messaging.internal

import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.isSavedMessages

/**
 * Chat id rules on plain strings, over the forms [ChatId] parses. An instance belongs to one
 * signed-in user and predicts that user's private chat ids.
 */
class ChatIdUtils(private val currentUserId: String) {

    /** The id of the private chat between the current user and [userId]. */
    fun predictPersonalChatId(userId: String): String = privateChatId(currentUserId, userId)

    companion object {

        @JvmStatic
        fun isValidChatId(chatId: String): Boolean = ChatId.isValid(chatId)

        @JvmStatic
        fun isThread(chatId: String): Boolean = ChatId.isLocal(chatId)

        /** The chat a thread hangs off; throws IllegalArgumentException for other ids. */
        @JvmStatic
        fun parentChatIdOf(threadId: String): String = ChatId.ThreadId(threadId).parentChatId.id

        /** The timestamp of the parent message a thread hangs off; throws IllegalArgumentException for other ids. */
        @JvmStatic
        fun threadNumberOf(threadId: String): Long = ChatId.ThreadId(threadId).threadNumber

        /** The thread of [parentChatId] hanging off its message with timestamp [threadNumber]. */
        @JvmStatic
        fun threadChatId(parentChatId: String, threadNumber: Long): String =
            ChatId.parse(parentChatId).withThread(threadNumber).id

        /** The private chat of two users; the same id whichever of them asks (the ids in order). */
        @JvmStatic
        fun privateChatId(userId: String, otherUserId: String): String =
            if (userId <= otherUserId) {
                ChatId.PrivateChatId(userId, otherUserId).id
            } else {
                ChatId.PrivateChatId(otherUserId, userId).id
            }

        /** Saved messages: the user's private chat with themselves. */
        @JvmStatic
        fun savedMessagesChatId(userId: String): String = privateChatId(userId, userId)

        @JvmStatic
        fun isSavedMessagesChat(chatId: String): Boolean = ChatId.parseOrNull(chatId)?.isSavedMessages() == true

        /** Chats kept out of the chats with people by their id: saved messages and threads. */
        @JvmStatic
        fun isExcludedFromPeopleChats(chatId: String): Boolean = isSavedMessagesChat(chatId) || isThread(chatId)
    }
}
