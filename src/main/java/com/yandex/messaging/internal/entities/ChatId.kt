package com.yandex.messaging.internal.entities

/**
 * A chat id taken apart. The string forms:
 * - a group chat: `<namespace>/<chat type>/<id>`, the first two parts numbers (e.g. `0/0/chat`);
 * - a private chat: `<user id>_<user id>` (saved messages: the same user twice);
 * - a thread: `<parent chat id>/<thread number>`, the number being the parent message's timestamp.
 */
sealed class ChatId {

    /** The id in its string form. */
    abstract val id: String

    /** The thread of this chat hanging off the message with the given timestamp. */
    fun withThread(threadNumber: Long): ThreadId = ThreadId(this, threadNumber)

    override fun equals(other: Any?): Boolean = other is ChatId && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id

    class GroupChatId(val namespace: Int, val chatType: Int, val localId: String) : ChatId() {
        override val id: String get() = "$namespace$SEPARATOR$chatType$SEPARATOR$localId"
    }

    class PrivateChatId(val firstUserId: String, val secondUserId: String) : ChatId() {
        override val id: String get() = "$firstUserId$USER_SEPARATOR$secondUserId"

        /** The member that is not [userId]; [userId] itself for a chat with oneself. */
        fun getOtherUserId(userId: String): String = if (firstUserId == userId) secondUserId else firstUserId
    }

    class ThreadId(val parentChatId: ChatId, val threadNumber: Long) : ChatId() {
        /** Parses a thread id; throws IllegalArgumentException when [threadId] is no thread id. */
        constructor(threadId: String) : this(parentOf(threadId), numberOf(threadId))

        override val id: String get() = "${parentChatId.id}$SEPARATOR$threadNumber"
    }

    companion object {
        private const val SEPARATOR = '/'
        private const val USER_SEPARATOR = '_'

        /** Parses [chatId]; throws IllegalArgumentException when it has none of the forms above. */
        @JvmStatic
        fun parse(chatId: String): ChatId =
            parseOrNull(chatId) ?: throw IllegalArgumentException("Not a chat id: $chatId")

        @JvmStatic
        fun parseOrNull(chatId: String): ChatId? = parseThread(chatId) ?: parseChat(chatId)

        @JvmStatic
        fun isValid(chatId: String): Boolean = parseOrNull(chatId) != null

        /** True for thread ids. */
        @JvmStatic
        fun isLocal(chatId: String): Boolean = parseThread(chatId) != null

        /** The namespace of a group chat id, -1 for other ids. */
        @JvmStatic
        fun namespaceOf(chatId: String): Int = (parseChat(chatId) as? GroupChatId)?.namespace ?: -1

        /** The chat type of a group chat id, -1 for other ids. */
        @JvmStatic
        fun chatTypeOf(chatId: String): Int = (parseChat(chatId) as? GroupChatId)?.chatType ?: -1

        private fun parseChat(chatId: String): ChatId? {
            val parts = chatId.split(SEPARATOR)
            if (parts.size == 3) {
                val namespace = parts[0].toIntOrNull() ?: return null
                val chatType = parts[1].toIntOrNull() ?: return null
                return if (parts[2].isEmpty()) null else GroupChatId(namespace, chatType, parts[2])
            }
            if (parts.size == 1) {
                val users = chatId.split(USER_SEPARATOR)
                if (users.size == 2 && users[0].isNotEmpty() && users[1].isNotEmpty()) {
                    return PrivateChatId(users[0], users[1])
                }
            }
            return null
        }

        private fun parseThread(chatId: String): ThreadId? {
            val cut = chatId.lastIndexOf(SEPARATOR)
            if (cut < 0) return null
            val number = chatId.substring(cut + 1).toLongOrNull() ?: return null
            val parent = parseChat(chatId.substring(0, cut)) ?: return null
            return ThreadId(parent, number)
        }

        private fun parentOf(threadId: String): ChatId =
            (parseThread(threadId) ?: throw IllegalArgumentException("Not a thread id: $threadId")).parentChatId

        private fun numberOf(threadId: String): Long =
            (parseThread(threadId) ?: throw IllegalArgumentException("Not a thread id: $threadId")).threadNumber
    }
}
