/*
 * Holds one stored chat as an immutable value: its ids, addressee, profile, thread parent links
 * and role flags, some of them @Transient. Construction checks flag combinations through
 * Assertions and derives the namespace fields from chatId once, so the namespace queries only read
 * stored results. A thread row, one with both parent fields set, yields an InternalChatKey that
 * parses chatId as a thread id to reach the parent chat. Equality and hashing rest on
 * chatInternalId alone.
 */
package com.yandex.messaging.internal.storage

import debug.Assertions
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ChatTypeResolver
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.ChatNamespaces
import app.common.LongHashUtils

class PersistentChat constructor(
    val chatInternalId: Long,
    val chatId: String,
    val addresseeId: String?,
    val isPrivate: Boolean,
    val isSavedMessages: Boolean,
    @Transient val isChatWithBot: Boolean,
    @Transient val isChatWithSupportBot: Boolean,
    val currentProfileId: String?,
    val parentInternalId: Long?,
    val parentMessageTimestamp: Long?,
    @Transient val isStub: Boolean,
    @Transient val isTransient: Boolean,
    @Transient val isPredicted: Boolean
) {

    /** For a thread, its parent chat and parent message; null for a chat that is not a thread. */
    fun internalChatKey(): InternalChatKey? {
        // Both parent fields must be present; a row with only one of them set gets no key, the
        // same as a chat that is not a thread.
        val parentId = parentInternalId ?: return null
        val parentTimestamp = parentMessageTimestamp ?: return null
        return InternalChatKey(parentId, parentTimestamp, chatId)
    }

    /**
     * Every derived field is filled in init from the thread id parsed out of chatId; the parent
     * chat id feeds both threadChatId and the ServerMessageRef, which pairs it with the parent
     * message timestamp.
     */
    class InternalChatKey(private val internalId: Long, private val timestamp: Long, chatId: String) {
        private val chatIdValue = chatId
        private val threadId: ChatId.ThreadId
        private val serverMessageRef: ServerMessageRef
        private val threadChatId: String

        init {
            val threadId = ChatId.ThreadId(chatId)
            this.threadId = threadId
            this.threadChatId = threadId.parentChatId.id
            this.serverMessageRef = ServerMessageRef(this.threadId.parentChatId.id, timestamp)
        }

        fun getInternalId(): Long = this.internalId

        fun getTimestamp(): Long = this.timestamp
    }

    companion object {

        fun create(info: ChatInfo): PersistentChat {
            return PersistentChat(
                chatInternalId = info.chatInternalId,
                chatId = info.chatId,
                addresseeId = info.addresseeId,
                isPrivate = info.isBot,
                isSavedMessages = info.isSupportChat,
                isChatWithBot = info.isChatWithBot,
                isChatWithSupportBot = info.isChatWithSupportBot,
                currentProfileId = info.currentProfileId,
                parentInternalId = info.parentInternalId,
                parentMessageTimestamp = info.parentMessageTimestamp,
                isStub = info.hidden,
                isTransient = info.isTransient,
                isPredicted = info.isChannel
            )
        }
    }

    private val isSpecialNamespace: Boolean
    private val namespaceId: Int
    val isThreadNamespace: Boolean

    init {
        // A private chat must name its addressee; a non-private chat may leave addresseeId null.
        Assertions.check(isPrivate && addresseeId != null || !isPrivate)
        // In debug builds this combination is allowed. Outside debug it goes to Assertions.fail when
        // the support-bot flag is set without the bot flag.
        if (isChatWithSupportBot && !Assertions.isDebug() && !isChatWithBot) {
            Assertions.fail("isChatWithSupportBot can not be true if isChatWithBot is false")
        }
        // Computed once here; chatId is a val, so these results cannot drift from it later.
        this.isSpecialNamespace = ChatNamespaces.isGroupChatId(this.chatId)
        this.namespaceId = ChatNamespaces.getChatType(this.chatId)
        this.isThreadNamespace = ChatNamespaces.isChannelChatId(this.chatId)
    }

     fun getIdentifier(): String {
        return ChatTypeResolver.describeStoredChat(this)
    }

     fun getNamespaceId(): Int {
        return this.namespaceId
    }

    /**
     * Gives the same result as internalChatKey, with a new InternalChatKey built on each call.
     */
    fun toKey(): InternalChatKey? {
        val parentInternalId = this.parentInternalId ?: return null
        val parentMessageTimestamp = this.parentMessageTimestamp ?: return null
        return InternalChatKey(parentInternalId, parentMessageTimestamp, this.chatId)
    }



     fun isSpecialNamespace(): Boolean {
        return this.isSpecialNamespace
    }

     /**
      * True only when the chat is neither in the isGroupChatId namespace nor private; a private
      * chat, for example, gives false whatever its namespace.
      */
     fun isRegularChat(): Boolean {
        return !this.isSpecialNamespace && !this.isPrivate
    }

     fun isMultiUser(): Boolean {
        return ChatNamespaces.isLocalChatId(this.chatId)
    }

    /**
     * Uses this chat's own chatId, whereas InternalChatKey points its ref at the parent chat of a
     * thread.
     */
    fun toServerMessageRef(timestamp: Long): ServerMessageRef {
        return ServerMessageRef(this.chatId, timestamp)
    }

    /**
     * Two instances with the same chatInternalId are equal even when every other field differs, so
     * a set or map of chats keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        val that = other as? PersistentChat
        return other === this || that != null && that.chatInternalId == this.chatInternalId
    }

    /**
     * Hashes the single field that equals compares, so equal chats share a hash.
     */
    override fun hashCode(): Int {
        return LongHashUtils.hashLong(this.chatInternalId)
    }

    /**
     * Lists all thirteen constructor values; the namespace fields derived in init are left out.
     */
    override fun toString(): String {
        return "PersistentChat(chatInternalId=" + this.chatInternalId + ", chatId=" + this.chatId + ", addresseeId=" + this.addresseeId + ", isPrivate=" + this.isPrivate + ", isSavedMessages=" + this.isSavedMessages + ", isChatWithBot=" + this.isChatWithBot + ", isChatWithSupportBot=" + this.isChatWithSupportBot + ", currentProfileId=" + this.currentProfileId + ", parentInternalId=" + this.parentInternalId + ", parentMessageTimestamp=" + this.parentMessageTimestamp + ", isStub=" + this.isStub + ", isTransient=" + this.isTransient + ", isPredicted=" + this.isPredicted + ")"
    }
}
